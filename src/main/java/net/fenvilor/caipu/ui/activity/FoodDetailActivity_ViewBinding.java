/*
 * Connects FoodDetailActivity's annotated fields to views in its layout and sends clicks on seven
 * views to the activity's handler methods. The constructor looks up every view by id, then assigns
 * the fields and attaches the click listeners. unbind later clears those fields, removes each
 * listener and drops the stored views. The two steps depend on each other: every clickable view is
 * kept in a field so unbind can reach it again.
 */
package net.fenvilor.caipu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fenvilor.caipu.R;

public class FoodDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which marks the binding as cleared.
   */
  private FoodDetailActivity target;

  /**
   * Each of these seven fields holds a view that received a click listener, kept only so unbind
   * can remove that listener.
   */
  private View view2131624264;

  private View view2131624263;

  private View view2131624261;

  private View view2131624115;

  private View view2131624111;

  private View view2131624112;

  private View view2131624113;

  @UiThread
  public FoodDetailActivity_ViewBinding(FoodDetailActivity target) {
    // With no root given, the window's decor view is searched, so any view in the activity's
    // window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoodDetailActivity_ViewBinding(final FoodDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, when the id is missing or the view has another
    // type, so a layout change fails here rather than later.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvFoodIntroduce = Utils.findRequiredViewAsType(source, R.id.tvFoodIntroduce, "field 'tvFoodIntroduce'", TextView.class);
    target.tvFoodName = Utils.findRequiredViewAsType(source, R.id.tvFoodName, "field 'tvFoodName'", TextView.class);
    target.tvScanCount = Utils.findRequiredViewAsType(source, R.id.tvScanCount, "field 'tvScanCount'", TextView.class);
    target.tvCollectCount = Utils.findRequiredViewAsType(source, R.id.tvCollectCount, "field 'tvCollectCount'", TextView.class);
    target.ivFoodThumb = Utils.findRequiredViewAsType(source, R.id.ivFoodThumb, "field 'ivFoodThumb'", ImageView.class);
    target.materialseRecyclerView = Utils.findRequiredViewAsType(source, R.id.materialseRecyclerView, "field 'materialseRecyclerView'", RecyclerView.class);
    target.cookMethodRecyclerView = Utils.findRequiredViewAsType(source, R.id.cookMethodRecyclerView, "field 'cookMethodRecyclerView'", RecyclerView.class);
    target.youLikeRecyclerView = Utils.findRequiredViewAsType(source, R.id.youLikeRecyclerView, "field 'youLikeRecyclerView'", RecyclerView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'flContainer'", FrameLayout.class);
    // ivCollect and ivShare are both a field and a click source, so the view is found once, cast
    // for the field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.ivCollect, "field 'ivCollect' and method 'collect'");
    target.ivCollect = Utils.castView(view, R.id.ivCollect, "field 'ivCollect'", ImageView.class);
    view2131624264 = view;
    // DebouncingOnClickListener drops a repeated click that arrives before clicks are re-enabled
    // on the main thread, so a fast double tap toggles collect only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collect();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'share'");
    target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    view2131624263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    // flBack and the buttons below it have no field, and only their views are kept, for their
    // listeners.
    view = Utils.findRequiredView(source, R.id.flBack, "method 'doBack'");
    view2131624261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ding, "method 'ding'");
    view2131624115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ding();
      }
    });
    // Each of the three share buttons calls the activity, which passes the matching platform to
    // ShareController.
    view = Utils.findRequiredView(source, R.id.llQuan, "method 'shareQuan'");
    view2131624111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareQuan();
      }
    });
    view = Utils.findRequiredView(source, R.id.llWeixin, "method 'shareWeixin'");
    view2131624112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareWeixin();
      }
    });
    view = Utils.findRequiredView(source, R.id.llQQ, "method 'shareQQ'");
    view2131624113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareQQ();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodDetailActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first so the binding no longer holds the activity.
    this.target = null;

    target.scrollView = null;
    target.tvTitle = null;
    target.tvFoodIntroduce = null;
    target.tvFoodName = null;
    target.tvScanCount = null;
    target.tvCollectCount = null;
    target.ivFoodThumb = null;
    target.materialseRecyclerView = null;
    target.cookMethodRecyclerView = null;
    target.youLikeRecyclerView = null;
    target.flContainer = null;
    target.ivCollect = null;
    target.ivShare = null;

    // Listeners are removed so the views stop calling into the activity after unbinding.
    view2131624264.setOnClickListener(null);
    view2131624264 = null;
    view2131624263.setOnClickListener(null);
    view2131624263 = null;
    view2131624261.setOnClickListener(null);
    view2131624261 = null;
    view2131624115.setOnClickListener(null);
    view2131624115 = null;
    view2131624111.setOnClickListener(null);
    view2131624111 = null;
    view2131624112.setOnClickListener(null);
    view2131624112 = null;
    view2131624113.setOnClickListener(null);
    view2131624113 = null;
  }
}
