package unnamed;

/**
 * Lets a shape appearance be pushed into an implementor after it is built.
 */
public interface ShapeAppearanceAware {
    void setShapeAppearanceModel(ShapeAppearance shapeAppearanceModel);
}
