package com.norvidor.rmt.view;

import java.util.ArrayList;

/**
 * Container of Shape, so that it can store many Shape.
 *
 */
public final class ShapeContainer {

	public ArrayList<ShapeNode> shapes = new ArrayList<ShapeNode>();

	boolean closed = true;
	int count = 0;

	/**
	 * Add a Shape
	 * @param shape
	 */
	public final void addShape(ShapeNode shape) {
		shapes.add(shape);
	}

	/**
	 * Get the first Shape
	 * @return
	 */
	public final ShapeNode getFirstShape() {
		// Throws IndexOutOfBoundsException if no shape has been added.
		return shapes.get(0);
	}
}
