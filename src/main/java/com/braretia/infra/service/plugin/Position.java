/*
 * Mutable 2D float point. set, add and sub change the receiver in place and return it for
 * chaining, while lerp changes it in place and returns nothing.
 */
package com.braretia.infra.service.plugin;

class Position {
    public float x = 0;
    public float y = 0;

    public Position() {
    }

    public Position(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Position set(Position other) {
        this.x = other.x;
        this.y = other.y;
        return this;
    }

    public Position set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public Position add(Position other) {
        this.x += other.x;
        this.y += other.y;
        return this;
    }

    public Position add(float x, float y) {
        this.x += x;
        this.y += y;
        return this;
    }

    public Position sub(Position other) {
        this.x -= other.x;
        this.y -= other.y;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        Position elm = (Position) obj;
        // Float.compare treats NaN as equal to itself but tells -0.0 apart from +0.0.
        if(Float.compare(elm.x, this.x) != 0)
            return false;
        if(Float.compare(elm.y, this.y) != 0)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // -0.0 also fails the != +0.0f test, so both zeros hash to 0; equal points still always
        // share a hash.
        int result = x != +0.0f ? Float.floatToIntBits(x) : 0;
        result = 31 * result + (y != +0.0f ? Float.floatToIntBits(y) : 0);
        return result;
    }

    public void lerp(Position other, float r) {
        // Moves a fraction r of the way toward other: x 0, other.x 100, r 0.25 gives 25; r 1 lands
        // on other.
        this.x += (other.x - this.x) * r;
        this.y += (other.y - this.y) * r;
    }

}
