package unnamed;

/**
 * The cover over the article while it loads.
 */
public interface LoadingView {
    void showLoading();

    void showError();

    void hide();
}
