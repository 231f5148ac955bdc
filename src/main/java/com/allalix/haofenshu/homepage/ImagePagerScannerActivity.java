/*
 * Full-screen image viewer that pages through image URLs passed in the intent, with an optional
 * title per image and a dot indicator. onCreate reads the URL array, the title array and the start
 * index, then setupPager wires up the pager, its adapter and the indicator. The adapter inflates
 * one page per position and loads its image through ImageLoader, and ImageLoadListener hides the
 * page's spinner. PageChangeListener writes the selected position back into currentIndex and
 * refreshes the title.
 */
package com.allalix.haofenshu.homepage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.util.ImageLoader;
import com.allalix.haofenshu.view.scanner.CirclePageIndicator;
import com.allalix.haofenshu.view.scanner.HackyViewPager;
import com.allalix.haofenshu.view.scanner.PhotoView;

/**
 * 图片UI查看器
 */
public class ImagePagerScannerActivity extends Activity
{

  protected static final String TAG = ImagePagerScannerActivity.class.getSimpleName();

  public static final String EXTRA_IMAGES = "extra_images";

  public static final String EXTRA_INDEX = "image_index";

  public static final String EXTRA_TITLE = "image_title";

  private HackyViewPager viewPager;

  private CirclePageIndicator indicator;

  private ImageView backButton;

  TextView titleView;

  String[] imageUrls;

  String[] imageTitles;

  /**
   * Position of the shown image. PageChangeListener updates it, and it picks the title out of
   * imageTitles.
   */
  int currentIndex = 0;

  @Override
  protected void onCreate(final Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_image_pager);

    imageUrls = getIntent().getStringArrayExtra(EXTRA_IMAGES);
    imageTitles = getIntent().getStringArrayExtra(EXTRA_TITLE);
    // Defaults to 1, not 0, when the intent carries no index.
    currentIndex = getIntent().getIntExtra(EXTRA_INDEX, 1);
    backButton = (ImageView) findViewById(R.id.iv_left_btn);
    titleView = (TextView) findViewById(R.id.tv_title);
    backButton.setOnClickListener(new BackClickListener(this));
    // Titles are optional and may be fewer than the URLs; with 2 titles and index 2 the check
    // fails and the title view keeps its layout text.
    if (imageTitles != null && imageTitles.length > currentIndex)
    {
      titleView.setText(imageTitles[currentIndex]);
    }

    setupPager();
  }

  private void setupPager()
  {

    viewPager = (HackyViewPager) findViewById(R.id.pager);
    indicator = (CirclePageIndicator) findViewById(R.id.indicator);
    // The dot indicator appears only for two or more images; imageUrls has to be non-null at this
    // point.
    indicator.setVisibility(imageUrls.length > 1 ? View.VISIBLE : View.GONE);

    indicator.setOnPageChangeListener(new PageChangeListener(this));
    viewPager.setAdapter(new ImagePagerAdapter(imageUrls, this));
    viewPager.setCurrentItem(currentIndex);
    // Passing currentIndex to the indicator as well keeps its selected dot in step with the page
    // set on the pager.
    indicator.setViewPager(viewPager, currentIndex);
  }

  class ImagePagerAdapter extends PagerAdapter
  {

    private String[] imageUrls;

    private LayoutInflater inflater;

    Context context;

    ImagePagerAdapter(String[] imageUrls, Context context)
    {
      this.imageUrls = imageUrls;
      this.context = context;
      inflater = getLayoutInflater();
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object)
    {
      container.removeView((View) object);
    }

    @Override
    public void finishUpdate(final View arg0)
    {
    }

    @Override
    public int getCount()
    {
      return imageUrls.length;
    }

    @Override
    public Object instantiateItem(final ViewGroup view, final int position)
    {
      // Each page is a fresh layout whose spinner stays visible until ImageLoadListener hides it
      // on success or failure.
      View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
      PhotoView imageView = (PhotoView) imageLayout.findViewById(R.id.image);
      final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);
      spinner.setVisibility(View.VISIBLE);
      ImageLoader
              .loadCroppedImageWithListener(context, imageUrls[position], imageView,
                                               new ImageLoadListener(this, spinner));

      view.addView(imageLayout, 0);
      return imageLayout;
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object)
    {
      // instantiateItem returns the inflated layout itself as the page key, so a plain equality
      // check matches it.
      return view.equals(object);
    }

    @Override
    public void restoreState(final Parcelable state, final ClassLoader loader)
    {
    }

    @Override
    public Parcelable saveState()
    {
      // Returning null means the adapter keeps no state of its own across recreation.
      return null;
    }

    @Override
    public void startUpdate(final View container)
    {
    }

  }

}
