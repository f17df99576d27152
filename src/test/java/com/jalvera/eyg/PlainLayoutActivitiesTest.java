/*
 * Checks each row of a table of activities. The manifest must declare the activity. Once the
 * activity is created and resumed, its content root must carry the expected tag. Each row gives a
 * class name relative to the com.jalvera.eyg package and the tag the layout root must have. The
 * activity class is taken from the name the manifest resolves. A class that exists but is not
 * declared fails the lookup instead of passing.
 */
package com.jalvera.eyg;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each plain layout activity starts through the manifest and shows the layout it sets. */
@RunWith(RobolectricTestRunner.class)
public class PlainLayoutActivitiesTest {
    /**
     * Pairs of activity class (relative to com.jalvera.eyg) and the tag expected on the root of
     * its layout; a new plain layout activity is covered by adding a row here.
     */
    private static final String[][] ACTIVITY_LAYOUTS = {
            {"cdzquo14.Fvenje4Activity", "eygcom_jalvera_eyg_cdzquo14_activity_fvenje4"},
            {"cdzquo14.Jsrtac2Activity", "eygcom_jalvera_eyg_cdzquo14_activity_jsrtac2"},
            {"cdzquo14.Sppbjb1Activity", "eygcom_jalvera_eyg_cdzquo14_activity_sppbjb1"},
            {"cdzquo14.Wgvmka0Activity", "eygcom_jalvera_eyg_cdzquo14_activity_wgvmka0"},
            {"cdzquo14.Wxypsd3Activity", "eygcom_jalvera_eyg_cdzquo14_activity_wxypsd3"},
            {"daifvd3.Ddhece4Activity", "eygcom_jalvera_eyg_daifvd3_activity_ddhece4"},
            {"daifvd3.Mhyota0Activity", "eygcom_jalvera_eyg_daifvd3_activity_mhyota0"},
            {"daifvd3.Uvzhfb1Activity", "eygcom_jalvera_eyg_daifvd3_activity_uvzhfb1"},
            {"daifvd3.Wsyqmd3Activity", "eygcom_jalvera_eyg_daifvd3_activity_wsyqmd3"},
            {"daifvd3.Xtiktc2Activity", "eygcom_jalvera_eyg_daifvd3_activity_xtiktc2"},
            {"pages.PageFourActivity", "eygcom_jalvera_eyg_kntzbp15_activity_kzxhye4"},
            {"pages.PageOneActivity", "eygcom_jalvera_eyg_kntzbp15_activity_hlvrcb1"},
            {"pages.PageThreeActivity", "eygcom_jalvera_eyg_kntzbp15_activity_kuzqud3"},
            {"pages.PageTwoActivity", "eygcom_jalvera_eyg_kntzbp15_activity_wjpxmc2"},
            {"pages.PageZeroActivity", "eygcom_jalvera_eyg_kntzbp15_activity_ypjwwa0"},
            {"screens.BasicLayoutActivity", "eygcom_jalvera_eyg_xcwxwj9_activity_jlirrd3"},
            {"screens.FixedLayoutActivity", "eygcom_jalvera_eyg_xcwxwj9_activity_opexbb1"},
            {"screens.PlainLayoutActivity", "eygcom_jalvera_eyg_xcwxwj9_activity_cljzme4"},
            {"screens.ScreenFourActivity", "eygcom_jalvera_eyg_lhshas18_activity_dvwgre4"},
            {"screens.ScreenOneActivity", "eygcom_jalvera_eyg_lhshas18_activity_ebbgjb1"},
            {"screens.ScreenThreeActivity", "eygcom_jalvera_eyg_lhshas18_activity_emuijd3"},
            {"screens.ScreenTwoActivity", "eygcom_jalvera_eyg_lhshas18_activity_rohflc2"},
            {"screens.ScreenZeroActivity", "eygcom_jalvera_eyg_lhshas18_activity_klnkua0"},
            {"screens.SimpleLayoutActivity", "eygcom_jalvera_eyg_xcwxwj9_activity_hnezjc2"},
            {"screens.StaticLayoutActivity", "eygcom_jalvera_eyg_xcwxwj9_activity_gwltga0"},
            {"tvxxig6.Asxvpc2Activity", "eygcom_jalvera_eyg_tvxxig6_activity_asxvpc2"},
            {"tvxxig6.Cfuseb1Activity", "eygcom_jalvera_eyg_tvxxig6_activity_cfuseb1"},
            {"tvxxig6.Lwwpje4Activity", "eygcom_jalvera_eyg_tvxxig6_activity_lwwpje4"},
            {"tvxxig6.Qipzla0Activity", "eygcom_jalvera_eyg_tvxxig6_activity_qipzla0"},
            {"tvxxig6.Sszqdd3Activity", "eygcom_jalvera_eyg_tvxxig6_activity_sszqdd3"},
    };

    @Test
    public void eachActivityShowsItsLayout() throws Exception {
        // All rows run in order in this one test; the first failing row stops the ones after it.
        for (String[] row : ACTIVITY_LAYOUTS) {
            // setClassName with the application as context gives a component in the app's own
            // package, which the package manager can then resolve.
            Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.jalvera.eyg." + row[0]);
            // getActivityInfo throws NameNotFoundException when the manifest has no such activity,
            // which fails the test; name is the fully qualified class the manifest declares.
            String declared = RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(intent.getComponent(), 0).name;
            // setup drives create, start, post-create, resume and visible, so the layout is
            // inflated and attached before it is read.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(declared).asSubclass(Activity.class), intent).setup().get();
            // android.R.id.content is the frame that setContentView fills; its first child is the
            // inflated layout root.
            ViewGroup content = activity.findViewById(android.R.id.content);
            // row[0] is only the failure message naming the activity; row[1] is compared with the
            // root's tag, so a root without a tag yields null and fails.
            assertEquals(row[0], row[1], content.getChildAt(0).getTag());
        }
    }
}
