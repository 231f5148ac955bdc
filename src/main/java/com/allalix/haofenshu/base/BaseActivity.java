/*
 * Base class for the app's activities that tracks live activities in a shared static list and
 * applies per-screen transition animations. Each instance adds itself to the list in onCreate and
 * removes itself in onDestroy. When a removal empties the list the process is killed, unless
 * finishAllActivities ran first, which spares that one emptying. Static helpers finish groups of
 * tracked activities, and onResume and onPause keep a counter of resumed activities behind
 * isAppResumed. Defaults set through setDefaultAnimations are taken by the next activity that is
 * created or receives a new intent, then reset to none.
 */
package com.allalix.haofenshu.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Process;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.homepage.MainActivity;
import com.allalix.haofenshu.view.LoadingDialog;

import java.util.LinkedList;

/**
 * activity基类 统一管理 activity
 */
public class BaseActivity extends FragmentActivity {
  private static final String TAG = BaseActivity.class.getSimpleName();
  private static final Boolean DEBUG_MODE = App.DEBUG;
  /**
   * Ordered oldest to newest. addActivityToStack moves a re-registered activity to the end, so
   * getLast returns the most recently registered one.
   */
  private static LinkedList<Activity> activityStack = new LinkedList<Activity>();
  /**
   * Incremented on resume and decremented on pause, so a value above zero means some activity is
   * in the foreground.
   */
  private static int resumeCount = 0;
  private static boolean keepAlive = true;
  /**
   * One-shot flag: finishAllActivities clears it, and the next time the list becomes empty
   * removeActivity sets it back instead of killing the process.
   */
  private static boolean killProcessOnEmpty = true;
  /**
   * One-shot defaults for the next activity; 0 means no override.
   */
  private static int defaultEnterAnim;
  private static int defaultExitAnim;
  private static int defaultFinishEnterAnim;
  private static int defaultFinishExitAnim;
  /**
   * Per-instance transitions still to apply; each pair is reset to 0 once
   * overridePendingTransition has used it.
   */
  private int pendingEnterAnim = 0;
  private int pendingExitAnim = 0;
  private int pendingFinishEnterAnim = 0;
  private int pendingFinishExitAnim = 0;
  protected static final int NO_ANIMATION = 0;

  public static void setDefaultAnimations(int enterAnim,
                                          int exitAnim,
                                          int finishEnterAnim,
                                          int finishExitAnim) {
    defaultEnterAnim = enterAnim;
    defaultExitAnim = exitAnim;
    defaultFinishEnterAnim = finishEnterAnim;
    defaultFinishExitAnim = finishExitAnim;
  }

  public static void registerActivity(Activity activity) {
    if (activity != null) {
      addActivityToStack(activity);
    }
  }

  public static void exitProcess(Context ctx) {
    // Ends the app by killing the current process through its own pid.
    Process.killProcess(Process.myPid());
  }

  /**
   * An activity is kept when its class is the same as, or a superclass or superinterface of, a
   * class in fixedItems, as Class.isAssignableFrom defines it; every other tracked activity is
   * finished.
   */
  public static synchronized void finishActivitiesNotOf(Class[] fixedItems) {
    for (Activity activity : activityStack) {
      boolean isFixed = false;
      for (Class cls : fixedItems) {
        if (activity.getClass().isAssignableFrom(cls)) {
          isFixed = true;
          break;
        }
      }
      if (!isFixed) {
        // finish only requests closing, and the entry is removed later when onDestroy calls
        // activityDestroyed, so the loop does not alter the list it walks.
        activity.finish();
      }
    }
  }

  public static void activityResumed(Activity activity) {
    if (activity != null) {
      incrementResumeCount();
    }
  }

  public static void setKeepAlive(boolean keepAlive) {
    BaseActivity.keepAlive = keepAlive;
  }

  public static void activityPaused(Activity activity) {
    if (activity != null) {
      decrementResumeCount();
    }
  }

  public static void activityStopped(Activity activity) {
  }

  public static void activityDestroyed(Activity activity) {
    if (activity != null) {
      removeActivity(activity);
    }
  }

  public static synchronized void addActivityToStack(Activity ac) {
    // Removing first prevents duplicates, so an activity that registers again moves to the end.
    activityStack.remove(ac);
    activityStack.add(ac);
  }

  public static synchronized void removeActivity(Activity ac) {
    activityStack.remove(ac);
    // Closing the last tracked activity, for example by backing out of the only screen, ends the
    // process. After finishAllActivities the flag is reset instead and the process lives on.
    if (activityStack.isEmpty()) {
      if (killProcessOnEmpty) {
        exitProcess(ac.getApplicationContext());
      } else {
        killProcessOnEmpty = true;
      }
    }
  }

  public static synchronized void finishAllExcept(Activity except) {
    for (Activity activity : activityStack) {
      if (activity != except) {
        activity.finish();
      }
    }
  }

  public static Activity getTopActivity() {
    // LinkedList.getLast throws NoSuchElementException when no activity is tracked.
    return activityStack.getLast();
  }

  public static synchronized void finishAllExceptMain() {
    for (Activity activity : activityStack) {
      if (!(activity instanceof MainActivity)) {
        activity.finish();
      }
    }
  }

  public static synchronized void finishAllActivities() {
    if (!activityStack.isEmpty()) {
      // keep the process alive once the stack has been emptied this time
      killProcessOnEmpty = false;
    }
    for (Activity activity : activityStack) {
      activity.finish();
    }
  }

  public static boolean isAppResumed() {
    return resumeCount > 0;
  }

  public static boolean isKeepAlive() {
    return keepAlive;
  }

  public static void incrementResumeCount() {
    resumeCount++;
  }

  public static void decrementResumeCount() {
    resumeCount--;
  }

  public static int getResumeCount() {
    return resumeCount;
  }

  public static boolean isKeepAliveEnabled() {
    return keepAlive;
  }

  // 加载view
  private LoadingDialog loadingDialog;

  public void showLoadingDialog(String msg) {
    // Created lazily and reused until dismissLoadingDialog drops it; a later show then builds a
    // new dialog.
    if (loadingDialog == null) {
      loadingDialog = new LoadingDialog(this);
    }
    loadingDialog.showMessage(msg);
  }

  public void dismissLoadingDialog() {
    if (loadingDialog != null) {
      loadingDialog.dismissProgress();
      loadingDialog = null;
    }
  }

  protected void setPendingAnimations(int pendingEnterAnim,
                                      int pendingExitAnim,
                                      int pendingFinishEnterAnim,
                                      int pendingFinishExitAnim) {
    this.pendingEnterAnim = pendingEnterAnim;
    this.pendingExitAnim = pendingExitAnim;
    this.pendingFinishEnterAnim = pendingFinishEnterAnim;
    this.pendingFinishExitAnim = pendingFinishExitAnim;
  }

  @Override
  public void finish() {
    super.finish();
    // Applied after super.finish so the override targets the closing transition; two zeros leave
    // the system animation.
    if ((pendingFinishEnterAnim != 0) || (pendingFinishExitAnim != 0)) {
      overridePendingTransition(pendingFinishEnterAnim, pendingFinishExitAnim);
      pendingFinishEnterAnim = 0;
      pendingFinishExitAnim = 0;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onAttachFragment(Fragment fragment) {
    super.onAttachFragment(fragment);
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    if ((pendingEnterAnim != 0) || (pendingExitAnim != 0)) {
      overridePendingTransition(pendingEnterAnim, pendingExitAnim);
      pendingEnterAnim = 0;
      pendingExitAnim = 0;
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    registerActivity(this);
    // Copies any defaults into this instance, then clears the statics so the next activity starts
    // without them unless they are set again.
    if ((defaultEnterAnim != 0) || (defaultExitAnim != 0)) {
      pendingEnterAnim = defaultEnterAnim;
      pendingExitAnim = defaultExitAnim;
    }
    if ((defaultFinishEnterAnim != 0) || (defaultFinishExitAnim != 0)) {
      pendingFinishEnterAnim = defaultFinishEnterAnim;
      pendingFinishExitAnim = defaultFinishExitAnim;
    }
    setDefaultAnimations(NO_ANIMATION, NO_ANIMATION, NO_ANIMATION, NO_ANIMATION);
  }

  @Override
  protected void onDestroy() {
    // Unregisters before super.onDestroy; if this was the last tracked activity, the process may
    // be killed here.
    activityDestroyed(this);
    super.onDestroy();
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Consumes a long press of the menu key so it never reaches the framework.
    if (keyCode == KeyEvent.KEYCODE_MENU && event.isLongPress()) {
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Same hand-off as in onCreate, except that the enter pair is applied here directly rather
    // than waiting for onAttachedToWindow.
    if ((defaultEnterAnim != 0) || (defaultExitAnim != 0)) {
      pendingEnterAnim = defaultEnterAnim;
      pendingExitAnim = defaultExitAnim;
    }
    if ((defaultFinishEnterAnim != 0) || (defaultFinishExitAnim != 0)) {
      pendingFinishEnterAnim = defaultFinishEnterAnim;
      pendingFinishExitAnim = defaultFinishExitAnim;
    }
    setDefaultAnimations(NO_ANIMATION, NO_ANIMATION, NO_ANIMATION, NO_ANIMATION);
    if ((pendingEnterAnim != 0) || (pendingExitAnim != 0)) {
      overridePendingTransition(pendingEnterAnim, pendingExitAnim);
      pendingEnterAnim = 0;
      pendingExitAnim = 0;
    }
  }

  @Override
  protected void onPause() {
    // The counter is updated before super.onPause, while onResume updates it after super.onResume;
    // the analytics page that onResume started under the local class name is ended here.
    activityPaused(this);
    super.onPause();
    com.umeng.analytics.MobclickAgent.onPageEnd(getLocalClassName());
    com.umeng.analytics.MobclickAgent.onPause(this);
  }

  @Override
  protected void onPostResume() {
    super.onPostResume();
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
  }

  @Override
  protected void onResume() {
    super.onResume();
    activityResumed(this);
    com.umeng.analytics.MobclickAgent.onPageStart(getLocalClassName());
    com.umeng.analytics.MobclickAgent.onResume(this);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  protected void onStop() {
    activityStopped(this);
    super.onStop();
  }
}
