/* Stand-in for PermissionsDispatcher (com.github.hotchemi:permissionsdispatcher), not served here
 * at a version for the support library: marks the method the generated dispatcher calls
 * (the dispatchers are checked in, no processor runs). */
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface OnShowRationale {
    String[] value();
}
