/*
 * Contract for content that takes shape data and returns a transformed shape.
 */
package app.shape;

import app.model.ShapeData;

public interface ShapeModifierContent extends Content {
  ShapeData modifyShape(ShapeData shapeData);
}
