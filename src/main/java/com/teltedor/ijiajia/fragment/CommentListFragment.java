/*
 * Shows a paged list of comments for one house, under a header view of score fields. newInstance
 * puts the id in the arguments, and loadData reads it and loads the first page. loadMore and
 * loadFirstPage also go through loadComments, which picks the offset and asks HttpApi for 20
 * items, passing listeners that get this fragment. The comments list is shared with the adapter,
 * and needsReload reports true while it is empty. showComments relies on the context and header
 * view that setupViews sets.
 */
package com.teltedor.ijiajia.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.adapter.EvaluateAdapter;
import com.teltedor.ijiajia.model.Comment;
import com.teltedor.ijiajia.util.DebugLog;
import com.teltedor.ijiajia.util.HttpApi;

import java.util.ArrayList;

public class CommentListFragment extends BasePullRefreshFragment {

    TextView totalView;
    TextView priceView;
    TextView districtView;
    TextView matingView;
    TextView environView;
    TextView trafficView;
    RatingBar ratingBar;
    private EvaluateAdapter adapter;
    private String houseId;
    /**
     * Start index of the next request: 0 for a first page, otherwise the adapter's current count.
     */
    public int offset = 0;
    Context context;
    private View headerView;
    /**
     * Header scores are copied from it only when a first page arrives and it is not null.
     */
    Comment summary;
    boolean hasMore = true;
    /**
     * The adapter's backing list: the first page's list is taken over as it is, and later pages
     * are appended to it in place.
     */
    ArrayList<Comment> comments = new ArrayList<>();
    private int commentCount = 0;
    boolean headerAdded = false;


    public static CommentListFragment newInstance(String id){
        CommentListFragment fragment = new CommentListFragment();
        Bundle arg = new Bundle();
        arg.putString("id", id);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    void setupViews() {
        context = this.getActivity();
        initHeaderView();
    }

    private void initHeaderView() {
        // Inflated with no parent, so showComments gives it AbsListView layout params before
        // adding it as a list header.
        headerView = LayoutInflater.from(context).inflate(R.layout.layout_comment_detail, null);
        ratingBar = (RatingBar)headerView.findViewById(R.id.all_comment_ratingbar);
        totalView = (TextView)headerView.findViewById(R.id.all_comment_total_prem_eval);
        priceView = (TextView)headerView.findViewById(R.id.all_comment_price_fen);
        districtView = (TextView)headerView.findViewById(R.id.all_comment_district_fen);
        matingView = (TextView)headerView.findViewById(R.id.all_comment_mating_fen);
        environView = (TextView)headerView.findViewById(R.id.all_comment_environ_fen);
        trafficView = (TextView)headerView.findViewById(R.id.all_comment_traffic_fen);
    }

    @Override
    void loadData() {
        Bundle arg = this.getArguments();
        if(arg != null) {
            houseId = arg.getString("id");
        }
        setNoDataText("暂无评价");
        loadComments(true);
    }

    @Override
    void bindListView(ListView listView) {

    }

    @Override
    void loadMore() {
        loadComments(false);
    }

    @Override
    void loadFirstPage() {
        loadComments(true);
    }

    @Override
    boolean needsReload() {
        return comments.size() <= 0;
    }

    protected void loadComments(final boolean fromStart) {
        // An empty list forces offset 0 even on load more, so a load more before any data fetches
        // the first page again: comments empty and fromStart false gives offset 0.
        if(fromStart || comments.size() == 0) {
            offset = 0;
        } else {
            DebugLog.print(fragmentName, "加载更多");
            offset = adapter.getCount();
        }
        // Page size is fixed at 20. Both listeners get this fragment, and the response listener
        // also gets fromStart, so the reply can be told apart as a fresh or an appended page.
        HttpApi.requestCommentList(houseId, offset, 20, new CommentResponseListener(CommentListFragment.this, fromStart), new CommentListErrorListener(CommentListFragment.this));
    }

    public void showComments(ArrayList<Comment> newComments, boolean fromStart) {
        // On first data, or with nothing shown yet, newComments becomes the backing list itself
        // and a new adapter is set on the list.
        if(adapter == null || comments.size() == 0) {
            this.comments = newComments;
            adapter = new EvaluateAdapter(context, comments);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(itemClickListener);
            if (headerView != null && !headerAdded) {
                listView.removeAllViewsInLayout();
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
                headerView.setLayoutParams(params);
                listView.addHeaderView(headerView);
                headerAdded = true;
            }
        } else {
            // A refresh clears the shared list in place, so the adapter keeps the same list object
            // it was given.
            if(fromStart) {
                comments.clear();
                offset = 0;
            }
            comments.addAll(newComments);
            adapter.setEvaluates(comments);
        }

        // The header scores change only with a first page.
        if(fromStart && summary != null) {
            totalView.setText(summary.getTotalScore());
            districtView.setText(summary.getDistrictScore());
            priceView.setText(summary.getPriceScore());
            matingView.setText(summary.getMatingScore());
            environView.setText(summary.getEnvironmentScore());
            trafficView.setText(summary.getTrafficScore());
        }
    }

    /**
     * With nothing shown, loads from the start. Otherwise loads the next page only when the last
     * comment's page equals totalPage - 1: totalPage 3 with a last page of 2 loads, while a last
     * page of 1 does not.
     */
    public void onLoadMoreCheck(int totalPage) {
        if(comments.size() == 0) {
            loadComments(true);
        } else {
            Comment comment = comments.get(comments.size() - 1);
            if (comment.getPage() == totalPage - 1) {
                loadComments(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this.getContext(), fragmentName);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this.getContext(), fragmentName);
    }

    protected AdapterView.OnItemClickListener itemClickListener = new CommentListItemClickListener(this);
}
