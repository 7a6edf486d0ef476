/*
 * A mutable two-float vector: set and add overwrite this instance and return it for chaining,
 * while subtract returns a new vector and leaves both inputs unchanged.
 */
package com.pelvania.beat.presentation.module.func.clipper.clip;

class Vector2D {
  private float x;
  private float y;

  public Vector2D() {
  }

  public Vector2D(float x, float y) {
    this.x = x;
    this.y = y;
  }

  public static Vector2D subtract(Vector2D vector2d1, Vector2D vector2d2) {
    return new Vector2D(vector2d1.x - vector2d2.x, vector2d1.y - vector2d2.y);
  }

  public float getX() {
    return x;
  }

  public Vector2D set(float x, float y) {
    this.x = x;
    this.y = y;
    return this;
  }

  public Vector2D set(Vector2D that) {
    this.x = that.getX();
    this.y = that.getY();
    return this;
  }

  public float getY() {
    return y;
  }

  public Vector2D add(Vector2D v) {
    this.x += v.getX();
    this.y += v.getY();
    return this;
  }

  /**
   * Euclidean norm computed in float; for example (3, 4) gives sqrt(9 + 16) = 5.
   */
  public float length() {
    return (float) Math.sqrt(x * x + y * y);
  }

  @Override
  public String toString() {
    // Four decimals in the default locale, so (1, 2.5) prints as (1.0000, 2.5000).
    return String.format("(%.4f, %.4f)", x, y);
  }
}
