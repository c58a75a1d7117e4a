/*
 * Pairs an Area with a listener, and contains passes the hit test to that Area. Bubble's touch
 * code calls movedIn or movedOut on each move, and releasedIn or releasedOut with velocities on
 * release.
 */
package com.braretia.infra.service.plugin;

public class HotArea {
    private final Area area;
    private final HotAreaListener listener;

    public HotArea(Area area, HotAreaListener listener) {
        this.area = area;
        this.listener = listener;
    }

    public boolean contains(Position position) {
        return area.contains(position);

    }

    public HotAreaListener getListener() {
        return listener;
    }

    public interface HotAreaListener {
        void movedOut();
        void movedIn();
        void releasedIn();
        void releasedOut(float x, float y);
    }
}
