/*
 * A fragment shown as a tab of NavigationActivity.
 */
package com.alteria.amusewords.module.base;

public class BaseNavigationFragment extends BaseFragment {
}
