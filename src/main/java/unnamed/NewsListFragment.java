/*
 * Base for news list screens: onCreateView inflates a shared frame with swipe-to-refresh, a
 * location header and header tips, then fills a stub with the subclass's own content view from
 * getLayoutResId. Subclasses supply the loading, refresh and view-state logic through the abstract
 * methods. The viewState they set decides how updateEmptyView shows the empty placeholder, which
 * is inflated only when first needed. Scroll events reach onScrolled and onScrollIdle only when
 * the content view is a RecyclerView. The views built in onCreateView are null before it runs:
 * setRefreshing checks for that, but updateEmptyView expects the views to exist.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renteto.data.location.LocalChannel;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import lite.newsbreak.R;

public abstract class NewsListFragment<V extends View> extends BaseFragment2 {
    public FrameLayout container;
    public SwipeRefreshLayout swipeRefreshLayout;
    public V contentView;
    public View emptyView = null;
    public ImageView emptyImage = null;
    public TextView emptyText = null;
    public TextView emptyButton = null;
    public TextView headerTips = null;
    public ImageView locationAddButton = null;
    public ImageView locationEditButton = null;
    /**
     * A value of -1 means no state is set yet; updateEmptyView treats 8 as leaving everything
     * alone, 22 as never showing the placeholder, and 13, 0 or 1 as choosing the empty text.
     */
    public int viewState = -1;

    public String channelId;
    public String channelName;
    public Activity activity;
    public LocalChannel localChannel;

    /**
     * When this is true, becoming visible to the user shows the refresh spinner; nothing here
     * clears it.
     */
    public boolean pendingRefresh = false;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    // abstract methods
    public abstract int getLayoutResId();
    public abstract void setViewState(int state);
    public abstract void refreshContent();
    public abstract void resetContent();
    public abstract void reportStayTime(boolean isVisible, boolean report, String reason);
    public abstract void loadPageData(boolean loadMore, boolean forceRefresh, int refresh_reason);
    public abstract void onPageUnselected();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // It is set before the base call, so the name is already in place while
        // BaseFragment2.onCreateView runs.
        screenName = "uiNewsList";
        super.onCreateView(inflater, container, savedInstanceState);
        activity = this.getActivity();
        if (this.getParentFragment() instanceof HomeChannelFragment) {
            ChannelPagerAdapter adapter = ((HomeChannelFragment) this.getParentFragment()).channelAdapter;
        }

        View rootView = inflater.inflate(R.layout.news_list_fragment_layout, container, false);
        this.container = rootView.findViewById(R.id.fragment_container);
        headerTips = rootView.findViewById(R.id.headerTips);
        ViewStub listHeaderStub = rootView.findViewById(R.id.listheader);

        ViewStub contentStub = rootView.findViewById(R.id.listStub);
        // The stub must get the subclass layout before inflate(), because a ViewStub can be
        // inflated only once.
        contentStub.setLayoutResource(getLayoutResId());
        View inflatedContentView = contentStub.inflate(); // get inflated view object
        // The cast to V is unchecked under erasure, so a layout whose root is not a V fails later,
        // where the view is used as V, and not here.
        this.contentView = (V) inflatedContentView; // cast to type

        this.swipeRefreshLayout = rootView.findViewById(R.id.fragment_swipe_refresh);

        swipeRefreshLayout.setColorSchemeResources(R.color.particle_white);
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(ParticleAppUtils.getControlActivatedColor(activity));

        // Pull-to-refresh is handled by NewsListRefreshListener, which receives this fragment.
        swipeRefreshLayout.setOnRefreshListener(new NewsListRefreshListener(this));

        if (this.contentView instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) this.contentView;
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    NewsListFragment.this.onScrolled(dx, dy);
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // Idle is reported once scrolling stops, whether it ends after a drag or after
                    // a fling.
                    if(newState == RecyclerView.SCROLL_STATE_IDLE){
                            NewsListFragment.this.onScrollIdle();
                    }else if(newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    }
                }

            });
        }

        final View locationHeader = rootView.findViewById(R.id.location_header);

        TextView locationNameView = rootView.findViewById(R.id.location_name);
        View locationName = rootView.findViewById(R.id.location_name_header);
        this.locationAddButton = rootView.findViewById(R.id.location_add);
        this.locationEditButton = rootView.findViewById(R.id.location_edit);
        locationAddButton.setImageResource(R.drawable.nav_location_red_add);
        locationEditButton.setImageResource(R.drawable.lp_edit_icon);
        // If the edit button's parent is not a LinearLayout, the cast throws and the error is
        // swallowed, so the margin stays as laid out; otherwise the start margin is 5 dp, for
        // example 10 px at density 2.0.
        try{
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)this.locationEditButton.getLayoutParams();
            params.setMarginStart((int)(5 * this.getResources().getDisplayMetrics().density));
        }catch (Throwable t){
        }
        TextView lpMemo = rootView.findViewById(R.id.location_name_memo);
        TextView lpDefaultTips = rootView.findViewById(R.id.tips_refresh);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The fragment can get this call before its view exists; setRefreshing then does nothing,
        // because swipeRefreshLayout is still null.
        if (isVisibleToUser && this.pendingRefresh)
            setRefreshing(true);
    }

    /**
     * Hook for subclasses, called on every RecyclerView scroll step with the scroll amounts dx and
     * dy.
     */
    public void onScrolled(int dx, int dy) {}

    public void onScrollIdle() {}

    public void setRefreshing(boolean isRefreshing) {
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(isRefreshing);
    }

    /**
     * Handles taps anywhere on the empty placeholder, and it is attached when the placeholder is
     * first inflated.
     */
    public android.view.View.OnClickListener emptyClickListener = new EmptyViewClickListener(this);

    public void updateEmptyView(boolean isEmpty) {
       // State 8 returns before anything changes, including the content view's visibility.
       if(viewState == 8)
           return;

       // State 22 hides a placeholder that already exists but never inflates one; the content view
       // is still hidden when isEmpty is true.
       if(this.viewState == 22){
            if(this.emptyView != null)
                this.emptyView.setVisibility(View.GONE);
       }
       else{
           if (isEmpty) {
               // The stub is inflated only once, so the text chosen here depends on viewState at
               // that moment and is not updated for later states; any other state keeps the
               // layout's default text.
               if (this.emptyView == null) {
                   ViewStub layoutStub = container.findViewById(R.id.empty_view);
                   layoutStub.inflate();
                   this.emptyView = container.findViewById(R.id.empty_tip);
                   emptyView.setVisibility(View.GONE);

                   this.emptyImage = this.emptyView.findViewById(R.id.imgEmpty);
                   this.emptyText = this.emptyView.findViewById(R.id.txtEmpty);
                   this.emptyButton = this.emptyView.findViewById(R.id.btnEmpty);

                   this.emptyView.setOnClickListener(this.emptyClickListener);

                   if (this.viewState == 13) {
                       emptyText.setText(R.string.empty_push_message);
                   } else if (this.viewState == 0 || viewState == 1) {
                       emptyText.setText(R.string.empty_news_list);
                   }
               }
               this.emptyView.setVisibility(View.VISIBLE);
           } else if (this.emptyView != null) {
               this.emptyView.setVisibility(View.GONE);
           }
       }

       // The content and the placeholder never show together: for example, updateEmptyView(true)
       // in state 0 shows the empty-list text and hides the list.
       contentView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }
}
