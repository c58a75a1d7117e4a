/*
 * An axis-aligned rectangle stored as begin and end corners, used for hit tests in overlay
 * coordinates. set places the top-left corner and derives the opposite corner from width and
 * height. A new Area has zero size and contains no point.
 */
package com.braretia.infra.service.plugin;

class Area {

    private final Position begin = new Position();
    private final Position end = new Position();

    public Area() {
        begin.set(0, 0);
        end.set(0, 0);
    }

    public boolean contains(Position position) {
        // Bounds are exclusive: with begin (0,0) and end (10,10), the point (5,5) is inside but
        // (0,5) and (10,5) are not.
        boolean inX = begin.x < position.x && position.x < end.x;
        boolean inY = begin.y < position.y && position.y < end.y;
        return inX && inY;
    }

    public boolean contains(float x, float y) {
        boolean inX = begin.x < x && x < end.x;
        boolean inY = begin.y < y && y < end.y;
        return inX && inY;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Area that = (Area) o;
        if (begin != null? !begin.equals(that.begin) : that.begin != null) return false;
        return end != null ? end.equals(that.end) : that.end == null;
    }

    @Override
    public int hashCode() {
        int result = begin != null ? begin.hashCode() : 0;
        result = 31 * result + (end != null ? end.hashCode() : 0);
        return result;
    }

    public Area set(float x, float y, float width, float height) {
        this.begin.set(x, y);
        this.end.set(begin).add(width, height);
        return this;
    }
}
