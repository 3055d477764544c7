package app.model;

/** Stand-in for Lottie's rounded-corners model (renamed): a named corner radius. */
public class RoundedCornersData {
    private final String name;
    private final float radius;

    public RoundedCornersData(String name, float radius) {
        this.name = name;
        this.radius = radius;
    }

    public String getName() {
        return name;
    }

    public AnimatableValue getRadius() {
        return new AnimatableValue(radius);
    }
}
