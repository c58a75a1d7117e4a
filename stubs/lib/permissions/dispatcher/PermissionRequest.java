/* Stand-in for PermissionsDispatcher (com.github.hotchemi:permissionsdispatcher), not served here
 * at a version for the support library: the request a rationale dialog goes on with or drops. */
package permissions.dispatcher;

public interface PermissionRequest {
    void proceed();

    void cancel();
}
