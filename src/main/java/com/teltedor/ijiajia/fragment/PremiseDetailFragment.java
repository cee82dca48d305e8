/*
 * Shows one HouseInfo as a detail page. newInstance stores it as the "data" argument,
 * createContentView inflates the layout and caches the child views, and initViews attaches one
 * shared PremiseClickListener. loadData then reads the argument back into premise and fills the
 * texts, labels, rating, comment list, similar grid and house-type grid. Later, refreshData swaps
 * in only the comment, score and house-type-count parts of a newer HouseInfo, and onActivityResult
 * asks the host PremiseDetailsTwoActivity to reload after a comment screen returns.
 */
package com.teltedor.ijiajia.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.activity.PremiseDetailsTwoActivity;
import com.teltedor.ijiajia.adapter.EvaluateAdapter;
import com.teltedor.ijiajia.adapter.HotPremiseAdapter;
import com.teltedor.ijiajia.adapter.HouseTypeGridAdapter;
import com.teltedor.ijiajia.model.AdItem;
import com.teltedor.ijiajia.model.HouseInfo;
import com.teltedor.ijiajia.model.HouseTypeInfo;
import com.teltedor.ijiajia.view.AdView;
import com.teltedor.ijiajia.view.NoScrollGridView;
import com.teltedor.ijiajia.view.NoScrollListView;

import java.util.ArrayList;

public class PremiseDetailFragment extends BaseFragment
{
	@Override
	protected View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup)
	{
		// With a null root, the root's layout parameters are not resolved against viewGroup.
		View view = layoutInflater.inflate(R.layout.fragment_premise_details_two, null);
		// context is the host activity; the listener classes use it to build intents and start
		// activities.
		context = getActivity();
		adView = (AdView) view.findViewById(R.id.fragment_premise_details_two_img);
		plotName = (TextView) view.findViewById(R.id.fragment_premise_details_two_plot_name);
		averagePrice = (TextView) view.findViewById(R.id.fragment_premise_details_two_average_price);
		panoramaImg = (ImageView) view.findViewById(R.id.fragment_premise_details_two_panorama_img);
		label1 = (TextView) view.findViewById(R.id.fragment_premise_details_two_labe1);
		label2 = (TextView) view.findViewById(R.id.fragment_premise_details_two_labe2);
		label3 = (TextView) view.findViewById(R.id.fragment_premise_details_two_labe3);
		addr = (TextView) view.findViewById(R.id.fragment_premise_details_two_addr);
		addrDetailsImg = (ImageView) view.findViewById(R.id.fragment_premise_details_two_addr_details_img);
		salasAddr = (TextView) view.findViewById(R.id.fragment_premise_details_two_salas_addr);
		openingTime = (TextView) view.findViewById(R.id.fragment_premise_details_two_opening_time);
		makingRoomTime = (TextView) view.findViewById(R.id.fragment_premise_details_two_makingroom_time);
		tenementType = (TextView) view.findViewById(R.id.fragment_premise_details_two_tenement_type);
		foldOpenView = view.findViewById(R.id.fragment_premise_details_two_fold_open_view);
		foldOpenImg = (ImageView) view.findViewById(R.id.fragment_premise_details_two_fold_open_img);
		foldOpenContent = (TextView) view.findViewById(R.id.fragment_premise_details_two_fold_open_content);
		hideContentView = view.findViewById(R.id.fragment_premise_details_two_hide_content_view);
		buildType = (TextView) view.findViewById(R.id.fragment_premise_details_two_build_type);
		decorateType = (TextView) view.findViewById(R.id.fragment_premise_details_two_decorate_type);
		plotRatio = (TextView) view.findViewById(R.id.fragment_premise_details_two_plot_ratio);
		greeningRatio = (TextView) view.findViewById(R.id.fragment_premise_details_two_greening_ratio);
		propertyRightsYears = (TextView) view.findViewById(R.id.fragment_premise_details_two_property_rights_years);
		hoaFee = (TextView) view.findViewById(R.id.fragment_premise_details_two_hoa_fee);
		hoaCompany = (TextView) view.findViewById(R.id.fragment_premise_details_two_hoa_company);
		vendor = (TextView) view.findViewById(R.id.fragment_premise_details_two_vendor);
		presalePermit = (TextView) view.findViewById(R.id.fragment_premise_details_two_presale_permit);
		salePhone = (TextView) view.findViewById(R.id.fragment_premise_details_two_sale_phone);
		plotIntro = (TextView) view.findViewById(R.id.fragment_premise_details_two_plot_intro);
		jiangjiaNotifyView = view.findViewById(R.id.fragment_premise_details_two_jiangjia_notify_view);
		openingNotifyView = view.findViewById(R.id.fragment_premise_details_two_opening_notify_view);
		allHouseType = view.findViewById(R.id.fragment_premise_details_two_all_house_type);
		houseTypeGrid = (NoScrollGridView) view.findViewById(R.id.fragment_premise_details_two_house_tyep_gridview);
		houseTypeNoDataView = view.findViewById(R.id.fragment_premise_details_two_house_type_nodata_view);
		allComment = view.findViewById(R.id.fragment_premise_details_two_all_comment);
		commentNum = (TextView) view.findViewById(R.id.fragment_premise_details_two_comment_num);
		totalPremEval = (TextView) view.findViewById(R.id.fragment_premise_details_two_total_prem_eval);
		ratingBar = (RatingBar) view
				.findViewById(R.id.fragment_premise_details_two_ratingbar);
		priceFen=(TextView) view.findViewById(R.id.fragment_premise_details_two_price_fen);
		districtFen=(TextView) view.findViewById(R.id.fragment_premise_details_two_district_fen);
		trafficFen=(TextView) view.findViewById(R.id.fragment_premise_details_two_traffic_fen);
		environFen=(TextView) view.findViewById(R.id.fragment_premise_details_two_environ_fen);
		matingFen=(TextView) view.findViewById(R.id.fragment_premise_details_two_mating_fen);
		houseTypeNum=(TextView) view.findViewById(R.id.fragment_premise_details_two_house_type_num);

		writeCommentView = view.findViewById(R.id.fragment_premise_details_two_xie_pinglun);
		commentList = (NoScrollListView) view.findViewById(R.id.fragment_premise_details_two_comment_listview);
		similarPlotGrid = (NoScrollGridView) view.findViewById(R.id.fragment_premise_details_two_similar_plot);
		return view;
	}

	@Override
	protected void initViews()
	{
		// All eight views share clickListener, which tells them apart only by view id, so any view
		// given this listener needs a matching case there.
		panoramaImg.setOnClickListener(clickListener);
		addrDetailsImg.setOnClickListener(clickListener);
		foldOpenView.setOnClickListener(clickListener);
		allHouseType.setOnClickListener(clickListener);
		allComment.setOnClickListener(clickListener);
		writeCommentView.setOnClickListener(clickListener);
		jiangjiaNotifyView.setOnClickListener(clickListener);
		openingNotifyView.setOnClickListener(clickListener);
	}

	@Override
	protected void loadData()
	{
		// Arguments come from newInstance under the key "data", and the cast must match the
		// HouseInfo stored there.
		Bundle bundle = getArguments();
		if(bundle != null)
		{
			premise = (HouseInfo)bundle.getSerializable("data");
		}
		ArrayList<AdItem> list = premise.getPhotos();
		// The ad view receives photos only when the list is non-empty, so an empty or null list
		// leaves it as inflated.
		if(list != null && list.size() > 0)
		{
			adView.setAds(list);
		}
		plotName.setText(premise.getName());
		averagePrice.setText(premise.getCode());
		String firstLabel= premise.getHotline();
		String secondLabel= premise.getBrochure();
		String thirdLabel= premise.getBrand();
		// Each label is shown only when its string is non-empty and is set to GONE otherwise, so
		// missing labels take no space. For example, an empty brochure hides label2 while label1
		// and label3 still appear.
		if(!TextUtils.isEmpty(firstLabel))
		{
			label1.setVisibility(View.VISIBLE);
			label1.setText(firstLabel);
		}else
		{
			label1.setVisibility(View.GONE);
		}
		if(!TextUtils.isEmpty(secondLabel))
		{
			label2.setVisibility(View.VISIBLE);
			label2.setText(secondLabel);
		}else
		{
			label2.setVisibility(View.GONE);
		}
		if(!TextUtils.isEmpty(thirdLabel))
		{
			label3.setVisibility(View.VISIBLE);
			label3.setText(thirdLabel);
		}else
		{
			label3.setVisibility(View.GONE);
		}

		addr.setText(premise.getRegion());
		salasAddr.setText(premise.getTypeName());
		openingTime.setText(premise.getPostcode());
		makingRoomTime.setText(premise.getStyle());


		tenementType.setText(premise.getIntro());
		buildType.setText(premise.getAgent());
		decorateType.setText(premise.getPhone());
		plotRatio.setText(premise.getUnit());
		greeningRatio.setText(premise.getShop());
		propertyRightsYears.setText(premise.getOwner());

		hoaFee.setText(premise.getPrice());
		hoaCompany.setText(premise.getArea());
		vendor.setText(premise.getDistrict());
		presalePermit.setText(premise.getDeveloper());
		salePhone.setText(premise.getStatusName()+"");
		plotIntro.setText(premise.getDescription());

		//评论
		commentNum.setText(premise.getRoomCount()+"");
		// The cover string is shown here as text and is also parsed below for the rating bar.
		totalPremEval.setText(premise.getCover());

		priceFen.setText(premise.getSummary());
		districtFen.setText(premise.getTags());
		matingFen.setText(premise.getWebsite());

		trafficFen.setText(premise.getOpenTime());
		environFen.setText(premise.getContact());

		// An empty cover becomes "0.0" so that parseFloat gets a number: "4.5" rates 4.5, and ""
		// rates 0.0.
		String total=premise.getCover();
		if(TextUtils.isEmpty(total))
		{
			total="0.0";
		}
		ratingBar.setRating(Float.parseFloat(total));

		// Concatenating with "" produces a String, so setText treats the value as text; an int
		// passed directly would be taken as a string resource id.
		houseTypeNum.setText(premise.getFloorCount()+"");
		//评论列表
		commentAdapter = new EvaluateAdapter(context,premise.getComments());
		// commentAdapter is created only in loadData and refreshData reuses it, so loadData has to
		// run before refreshData.
		commentList.setAdapter(commentAdapter);
		commentList.setOnItemClickListener(commentClickListener);

		// Similar-plot items come from premise.getLayouts(); SimilarPlotClickListener reacts only
		// to RoomLayout entries.
		similarAdapter = new HotPremiseAdapter(context, premise.getLayouts());
		similarPlotGrid.setAdapter(similarAdapter);
		similarPlotGrid.setOnItemClickListener(similarPlotClickListener);

		//加载户型
		ArrayList<HouseTypeInfo>  houseTypeList=premise.getFloors();
		// With at least one house type, the grid is shown, given a new adapter and wired to its
		// listener. Otherwise only the no-data view shows and houseTypeAdapter stays unset.
		if(houseTypeList!=null&&houseTypeList.size()>0)
		{
			houseTypeNoDataView.setVisibility(View.GONE);
			houseTypeGrid.setVisibility(View.VISIBLE);
			houseTypeAdapter = new HouseTypeGridAdapter(context,houseTypeList);
			houseTypeGrid.setAdapter(houseTypeAdapter);
			houseTypeGrid.setOnItemClickListener(houseTypeClickListener);
		}else
		{
			houseTypeNoDataView.setVisibility(View.VISIBLE);
			houseTypeGrid.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initData(Bundle bundle)
	{

	}

	@Override
	protected void saveState(Bundle bundle)
	{

	}

	/**
	 * Passes the HouseInfo through arguments, which the fragment manager keeps across recreation,
	 * rather than through a constructor parameter.
	 */
	public static PremiseDetailFragment newInstance(HouseInfo houseInfo)
	{
		PremiseDetailFragment premiseDetailFragment = new PremiseDetailFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", houseInfo);
		premiseDetailFragment.setArguments(bundle);
		return premiseDetailFragment;
	}

	Context context;
	/**
	 * Assigned only in loadData. PremiseClickListener reads its name, address, coordinates, region
	 * and city.
	 */
	HouseInfo premise;
	private AdView adView;
	private TextView plotName;
	private TextView averagePrice;
	private ImageView panoramaImg;
	private TextView label1;
	private TextView label2;
	private TextView label3;
	private TextView addr;
	private ImageView addrDetailsImg;
	private TextView salasAddr;
	private TextView openingTime;
	private TextView makingRoomTime;
	private TextView tenementType;
	private View foldOpenView;
	/**
	 * Package-private so that PremiseClickListener can toggle the fold image, its label and the
	 * hidden section.
	 */
	ImageView foldOpenImg;
	TextView foldOpenContent;
	View hideContentView;
	private TextView buildType;
	private TextView decorateType;
	private TextView plotRatio;
	private TextView greeningRatio;
	private TextView propertyRightsYears;
	private TextView hoaFee;
	private TextView hoaCompany;
	private TextView vendor;
	private TextView presalePermit;
	private TextView salePhone;
	private TextView plotIntro;
	private View jiangjiaNotifyView;
	private View openingNotifyView;
	private View allHouseType;
	private NoScrollGridView houseTypeGrid;
	private View houseTypeNoDataView;
	private View allComment;
	private TextView commentNum;
	private RatingBar ratingBar;
	private TextView totalPremEval;
	private TextView priceFen;
	private TextView districtFen;
	private TextView matingFen;
	private TextView environFen;
	private TextView trafficFen;
	private NoScrollListView commentList;
	private View writeCommentView;
	private TextView houseTypeNum;
	private EvaluateAdapter commentAdapter;
	private NoScrollGridView similarPlotGrid;
	private HotPremiseAdapter similarAdapter;
	private HouseTypeGridAdapter houseTypeAdapter;
	//点击事件
	AdapterView.OnItemClickListener similarPlotClickListener = new SimilarPlotClickListener(this);
	AdapterView.OnItemClickListener commentClickListener = new CommentItemClickListener(this);
	AdapterView.OnItemClickListener houseTypeClickListener = new HouseTypeGridClickListener(this);
	View.OnClickListener clickListener = new PremiseClickListener(this);
	/**
	 * Updates only the comment list, counts and scores. The parameter shadows the premise field,
	 * which keeps the HouseInfo from loadData, so click handlers still use that object.
	 */
	public  void  refreshData(HouseInfo premise)
	{
		//点评数据
		commentAdapter.setEvaluates(premise.getComments());
		houseTypeNum.setText(premise.getFloorCount()+"");

		commentNum.setText(premise.getRoomCount()+"");
		totalPremEval.setText(premise.getCover());

		priceFen.setText(premise.getSummary());
		districtFen.setText(premise.getTags());
		matingFen.setText(premise.getWebsite());

		trafficFen.setText(premise.getOpenTime());
		environFen.setText(premise.getContact());
		// Uses the same empty-to-"0.0" default as loadData before parsing the rating.
		String total=premise.getCover();
		if(TextUtils.isEmpty(total))
		{
			total="0.0";
		}
		ratingBar.setRating(Float.parseFloat(total));
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		super.onActivityResult(requestCode, resultCode, intent);
		// Request code 1 comes from both the all-comments and write-comment launches in
		// PremiseClickListener. Other codes and any non-OK result are ignored.
		switch (requestCode)
		{
			case 1:
				// The reload decision uses the host's premiseData, not this fragment's premise
				// field.
				if(resultCode== Activity.RESULT_OK)
				{
					// Assumes the host is PremiseDetailsTwoActivity; loadDetail runs when its
					// comment list is null or has at most 4 entries.
					if(((PremiseDetailsTwoActivity)getActivity()).premiseData.getComments()==null)
					{
						((PremiseDetailsTwoActivity)getActivity()).loadDetail();
					}else if(((PremiseDetailsTwoActivity)getActivity()).premiseData.getComments().size()<=4)
					{
						((PremiseDetailsTwoActivity)getActivity()).loadDetail();
					}
				}
				break;
		}
	}
}
