/*
 * Returns a new ClinicTabFragment on each call, typed as BaseContentFragment so callers need not
 * know the concrete class.
 */
package clinic;

import com.jalvera.eyg.tools.xx_tool.xxbase.BaseContentFragment;

import norrizo.ClinicTabFragment;

// builds MainActivity's clinic tab
public class FragmentFactory {

    public static BaseContentFragment createClinic() {
        return new ClinicTabFragment();
    }
}
