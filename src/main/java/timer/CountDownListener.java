package timer;

/**
 * Callbacks of a {@link RefreshTimer}.
 */
public interface CountDownListener {

    void onTick(long millisUntilFinished);

    void onFinish();

    void onCancel();
}
