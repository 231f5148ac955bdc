/*
 * Glide request listener for one pager page. It hides that page's loading spinner whether the
 * image loads or fails, and on failure it may also show a toast. Both callbacks return false, so
 * Glide still applies its default handling to the target.
 */
package com.allalix.haofenshu.homepage;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.allalix.haofenshu.view.glide.AvatarGlideUrl;

class ImageLoadListener implements com.bumptech.glide.request.RequestListener<AvatarGlideUrl, com.bumptech.glide.load.resource.drawable.GlideDrawable> {

  final ImagePagerScannerActivity.ImagePagerAdapter adapter;

  final ProgressBar progressBar;

  ImageLoadListener(final ImagePagerScannerActivity.ImagePagerAdapter adapter,
      final ProgressBar progressBar) {
    this.adapter = adapter;
    this.progressBar = progressBar;
  }

  @Override
  public boolean onResourceReady(final com.bumptech.glide.load.resource.drawable.GlideDrawable resource, final AvatarGlideUrl model,
      final com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target,
      final boolean isFromMemoryCache, final boolean isFirstResource) {
    progressBar.setVisibility(View.GONE);
    return false;
  }

  @Override
  public boolean onException(final Exception e, final AvatarGlideUrl model,
      final com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target,
      final boolean isFirstResource) {
    if (e != null) {
      e.printStackTrace();
    }
    // A null exception also reaches the toast, because null is not an instance of
    // NullPointerException; only an actual NullPointerException stays silent.
    if (!(e instanceof NullPointerException)) {
      Toast.makeText(adapter.context, "\u56fe\u7247\u52a0\u8f7d\u5931\u8d25\uff01", Toast.LENGTH_SHORT).show();
    }
    progressBar.setVisibility(View.GONE);
    return false;
  }

}
