package unnamed;

public final class ComposedCallback implements ActionContainer.ApiOptions.OptionsMarker, ActionContainer.ApiOptions {
}
