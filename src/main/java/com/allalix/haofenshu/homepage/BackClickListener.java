/*
 * Closes the image pager screen when its back button is clicked, by finishing the activity it was
 * built with.
 */
package com.allalix.haofenshu.homepage;

import android.view.View;

class BackClickListener implements View.OnClickListener {

  final ImagePagerScannerActivity activity;

  BackClickListener(final ImagePagerScannerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View view)
  {
    activity.finish();
  }
}
