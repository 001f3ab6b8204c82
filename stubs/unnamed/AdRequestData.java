package unnamed;

/**
 * Stand-in for the ad service's request, built as new AdRequestData.Builder().build(). It carries
 * nothing, since the stand-in ads fetch nothing.
 */
public class AdRequestData {

    public static class Builder {

        public AdRequestData build() {
            return new AdRequestData();
        }
    }
}
