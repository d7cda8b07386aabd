package analytics3;

public final class InteractionNames {

    /**
     * Return tracked name of an interaction
     *
     * @param interactionCode interaction code
     *
     * @return name of the interaction, as parameter for analytics event
     */
    public static String nameOf(int interactionCode) {
        switch (interactionCode) {
            case 1:
                return "scroll";
            case 2:
                return "click";
        }
        // Any code other than 1 or 2 throws NullPointerException instead of returning a name.
        throw new NullPointerException();
    }
}
