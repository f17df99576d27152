package presenter;

/**
 * The qualification screen as QualificationPresenter sees it: its two lists to redraw.
 */
public interface QualificationView {

    void refreshItemAdapter();

    void refreshUserAdapter();
}
