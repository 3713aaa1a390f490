/*
 * Declares a support-library Fragment subclass that adds no members or behaviour of its own.
 */
package evtatro.bjkyzh.yxpt.fragment;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
