package com.jalvera.eyg.search;

import static com.jalvera.eyg.ScreenTest.run;
import static com.jalvera.eyg.category.CategoryTest.startMain;
import static com.jalvera.eyg.ScreenTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.jalvera.eyg.R;
import com.jalvera.eyg.main.MainActivity;
import com.jalvera.eyg.module.hunt.HuntActivity;
import com.jalvera.eyg.module.qr.CaptureActivity;
import com.jalvera.eyg.module.scan_act.ScanListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/**
 * The search screen's scanner: the camera (Robolectric's camera stand-in) hands preview frames made here with zxing's
 * writer; the app decodes them on its decode thread and lists the shop's goods of the code.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    /** The camera's preview frame size: a landscape sensor held upright, as the app's decoder turns it. */
    private static final int WIDTH = 200;
    /**
     * The frame holds luminance only: 200 * 300 = 60000 bytes.
     */
    private static final int HEIGHT = 300;

    private ActivityController<CaptureActivity> capture;
    private Camera camera;

    @Before
    public void openScannerFromSearch() throws Exception {
        // Granted before the scanner opens, so it can reach the camera without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = startMain("13800138000", "123456", new Intent().putExtra("current", 0));
        main.findViewById(R.id.ll_btn_search).performClick();
        HuntActivity hunt = Robolectric.buildActivity(HuntActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        run(500);
        hunt.findViewById(R.id.iv_btn_qr).performClick();
        Intent intent = shadowOf(hunt).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), intent.getComponent().getClassName());
        capture = Robolectric.buildActivity(CaptureActivity.class, intent).setup();

        // the device creates the preview surface; the camera then opens on it
        SurfaceView preview = capture.get().findViewById(R.id.preview_view);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The camera the manager opened is read by reflection, so its preview size can be set and
        // frames fed to it.
        Field field = capture.get().getCameraManager().getClass().getDeclaredField("camera");
        field.setAccessible(true);
        camera = (Camera) field.get(capture.get().getCameraManager());
        Camera.Parameters parameters = camera.getParameters();
        // The preview size must match the frames made here, or the decoder reads the bytes with
        // the wrong shape.
        parameters.setPreviewSize(WIDTH, HEIGHT);
        camera.setParameters(parameters);
    }

    @After
    public void stopScanner() throws InterruptedException {
        // The scanner is paused after each test. The run lets its pending work settle.
        capture.pause();
        run(1000);
    }

    /** A preview frame (its luminance plane) of an EAN-13 code, or a blank one for null. */
    private static byte[] frame(String code) {
        byte[] frame = new byte[WIDTH * HEIGHT];
        // 255 is white. A frame left blank holds no code.
        Arrays.fill(frame, (byte) 255);
        if (code != null) {
            // upright the code is HEIGHT wide and WIDTH high; the sensor sees it turned a quarter to the left
            BitMatrix upright = new EAN13Writer().encode(code, BarcodeFormat.EAN_13, HEIGHT, WIDTH);
            for (int y = 0; y < HEIGHT; y++) {
                for (int x = 0; x < WIDTH; x++) {
                    // Frame pixel (x, y) takes the upright pixel at column HEIGHT - 1 - y, row x.
                    // For example frame (0, 0) takes upright column 299, row 0: the right end of
                    // the code's top row.
                    frame[x + y * WIDTH] = upright.get(HEIGHT - 1 - y, x) ? 0 : (byte) 255;
                }
            }
        }
        return frame;
    }

    /** Hands the scanner one frame and waits (bounded) for the activity it starts, or null. */
    private Intent show(byte[] frame) throws InterruptedException {
        shadowOf(camera).invokePreviewCallback(frame);
        // At most 30 runs of 100 ms, about 3 s. Returns null when nothing starts.
        for (int i = 0; i < 30; i++) {
            run(100);
            Intent next = shadowOf(capture.get()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void scannedBarcodeListsItsGoods() throws Exception {
        Intent list = show(frame("6901234567014"));
        assertNotNull(list);
        assertEquals(ScanListActivity.class.getName(), list.getComponent().getClassName());
        // A hit starts the list and finishes the scanner.
        assertTrue(capture.get().isFinishing());
        ScanListActivity result = Robolectric.buildActivity(ScanListActivity.class, list).setup().get();
        run(500);
        List<String> shown = texts(result.findViewById(R.id.scan_list_view));
        assertTrue(shown.toString(), shown.contains("感冒灵颗粒"));
    }

    @Test
    public void pictureWithoutCodeOrUnknownCodeListsNothing() throws Exception {
        // Earlier toasts are cleared, so the null below means no toast came from this frame.
        ShadowToast.reset();
        assertNull(show(frame(null)));
        // A frame without a code shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast());

        assertNull(show(frame("6901234567991")));
        assertEquals("未查询到商品信息", ShadowToast.getTextOfLatestToast());

        // After an unknown code the scanner keeps decoding and still finds the next code.
        assertNotNull("the scanner goes on to the next frame", show(frame("6901234567021")));
    }
}
