/*
 * Empty support Fragment subclass that serves as BaseFragment's parent.
 */
package com.core.base;

import android.support.v4.app.Fragment;

public class RootFragment extends Fragment {

}
