/*
 * Backs a list of futures quotes. Each row shows a name and code from the AllData list, plus a new
 * price and one switchable extra column from the MyRealTime2 at the same position. getView
 * inflates or reuses a row and applies the day or night text colours. It then colours the price
 * and the extra column by comparing the new price with the previous close, which is scaled by the
 * price unit. Tapping the last column of any row steps mColumn through four modes and rebinds
 * every row; if setColumnView supplied a header TextView, the header is relabelled too.
 */
package com.vallatec.fx_hang_qing_library.optional.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallatec.fx_hang_qing_library.R;
import com.vallatec.fx_hang_qing_library.entity.markentity.MyRealTime2;
import com.vallatec.fx_hang_qing_library.optional.anaother.DrawHelper;
import com.vallatec.fx_hang_qing_library.optional.anaother.StockChartUtility;
import com.vallatec.fx_hang_qing_library.optional.baseview.BaseDetailsView;
import com.vallatec.fx_hang_qing_library.optional.controller.ColorController;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.AllData;

import java.util.List;
import java.util.Map;

import protect.strings.StringDecoder;

public class BaseFuturesListAdapter extends BaseAdapter{
	
	/**
	 * Modes for the extra column. The click listener cycles them 0, 1, 2, 3 and back to 0; any
	 * other value makes every row show the placeholder.
	 */
	public static final int Column_ZhangFu = 0;
	public static final int Column_ZongLiang = 1;
	public static final int Column_ZongChiCang = 2;
	public static final int Column_ZuoShou = 3;
	
	private int mColumn = Column_ZhangFu;
	private List<AllData> list;
	private List<MyRealTime2> listReal;
	private Context mContext;
	/**
	 * Looked up in getView by each row's real-time code.
	 */
	private Map<String, MyRealTime2> map;
	
	Typeface createFromAsset ;
	/**
	 * Reassigned on every getView call, so it refers only to the row currently being bound.
	 */
	private ViewHold holder;
	/**
	 * This constructor leaves isNightOrDayMode false, so rows use the day colours.
	 */
	public BaseFuturesListAdapter(Context context, List<MyRealTime2> listReal,List<AllData> list,Map<String, MyRealTime2> map) {
		this.list = list;
		this.listReal = listReal;
		this.mContext = context;
		this.map = map;
		// The font is loaded from assets once per adapter and applied to the price and
		// extra-column views when a row is first inflated.
		createFromAsset = Typeface.createFromAsset(context.getAssets(),StringDecoder.decode("ERgZAwRYMz45WjoSEx4CGlkYAxE"));
	}
	
	
	/**
	 * @param isNightOrDayMode whether the night colours are used
	 */
	public BaseFuturesListAdapter(Context context, List<MyRealTime2> listReal,List<AllData> list,boolean isNightOrDayMode,Map<String, MyRealTime2> map) {
		this.list = list;
		this.listReal = listReal;
		this.mContext = context;
		this.isNightOrDayMode = isNightOrDayMode;
		this.map = map;
		createFromAsset = Typeface.createFromAsset(context.getAssets(),StringDecoder.decode("ERgZAwRYMz45WjoSEx4CGlkYAxE"));
	}

	private boolean isNightOrDayMode;
	/**
	 * Affects only rows bound after the call, since this setter does not call notifyDataSetChanged
	 * itself.
	 */
	public void setInNightOrDayMode(boolean isInNightOrDayMode){
		this.isNightOrDayMode = isInNightOrDayMode;
	}


	@Override
	public int getCount() {
		if(list != null){
			return list.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		if(list != null){
			
			// A position outside the list throws IndexOutOfBoundsException, as List.get does.
			return list.get(position); 
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			holder = new ViewHold();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.base_futures_list_item_layout, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_new_price = (TextView) convertView.findViewById(R.id.tv_new_price);
			holder.list_item_group = (RelativeLayout) convertView.findViewById(R.id.list_item_group);
			holder.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
			holder.list_item_line = convertView.findViewById(R.id.list_item_line);
			holder.code = (TextView) convertView.findViewById(R.id.tv_code);
			
			holder.tv_new_price.setTypeface(createFromAsset);
			holder.tv_2.setTypeface(createFromAsset);
			
			holder.last_column = convertView.findViewById(R.id.last_column); //最后一列的标题
			// Every row's last column gets the same listener, so tapping any row switches the mode
			// for all rows.
			holder.last_column.setOnClickListener(mSwitchColumnListener);
			convertView.setTag(holder);
		}else{
			holder = (ViewHold) convertView.getTag();
			// Set again on reused rows; the listener is one final instance, so this rebinds the
			// same object.
			holder.last_column.setOnClickListener(mSwitchColumnListener);
		}
		
		// True selects the dark scheme: light name text, dimmer code text and the dark item
		// selector.
		if(isNightOrDayMode){
			int i = R.drawable.trendtrader_default;
			holder.name.setTextColor(0xfffefefe);
			holder.code.setTextColor(0xff606669);
			holder.list_item_group.setBackgroundResource(R.drawable.selector_dazong_item_click);
		}else{
			holder.name.setTextColor(0xff424242);
			holder.code.setTextColor(0xffa9a9a9);
			int i = R.drawable.trendtrader_default;
			holder.list_item_group.setBackgroundResource(R.drawable.selector_global_item_click_day);
		}
		
		// Name and code are both blanked when the name is empty, even if a code exists, so a
		// recycled row never keeps a previous item's text.
		if(!TextUtils.isEmpty(list.get(position).getStock_name())){
			String stock_name = list.get(position).getStock_name();
			holder.name.setText(stock_name);
			holder.code.setText(list.get(position).getStock_code());
		}else{
			holder.name.setText("");
			holder.code.setText("");
		}
		
		int size1 = listReal.size();
		int size2 =  list.size();
		String invalid=StringDecoder.decode("Wlo");
		// Real-time data is read by position only when both lists have the same length; otherwise
		// both price cells show the placeholder further down.
		if(size1 == size2 && position < listReal.size()){
			MyRealTime2 realTime = listReal.get(position);
			MyRealTime2 WaiRealTime 	= map.get(realTime.getCode());
			// A missing previous close, an empty price unit or a new price of exactly 0 shows the
			// placeholder and returns early, skipping all column logic.
			if (realTime.getM_lNewPrice() == null || realTime.getM_lNewPrice().equals("") ||
					realTime.getM_lPreClose1() == null || realTime.getM_lPreClose1().equals("") ||
					TextUtils.isEmpty(realTime.getPriceunit()) ||
					realTime.getM_lNewPrice()==0) {
				holder.tv_new_price.setTextColor(0xffb7bac4);
				holder.tv_2.setBackgroundResource(R.drawable.base_waihui_diff_equal_bg);
				holder.tv_2.setTextColor(0xffffffff);
				holder.tv_new_price.setText(invalid);
				holder.tv_2.setText(invalid);
				return convertView;
			}
			// Safe to unbox here because the early return above has excluded a null new price.
			double m_lNewPrice 		= realTime.getM_lNewPrice();
			realTime.getM_lBuyPrice();
			short m_codeType 		=  realTime.getM_codeType();
			// Priceunit must parse as a decimal integer; parseInt throws on non-numeric text.
			int m_priceUnit			=  Integer.parseInt(realTime.getPriceunit());
			// Only the previous close is divided by the price unit; the new price is used as
			// received. Example: a previous close of 350000 with unit 100 gives 3500.0, which is
			// then compared with a new price of 3510.0.
			double m_lPreClose1 	= realTime.getM_lPreClose1()==null?m_lNewPrice:realTime.getM_lPreClose1()/m_priceUnit;
			holder.tv_new_price.setTextColor( 0xffb7bac4 );
			holder.tv_2.setBackgroundResource(R.drawable.base_waihui_diff_equal_bg);
			if(WaiRealTime != null && !TextUtils.isEmpty(realTime.getPriceunit())){
				double waiHuiPrice = m_lNewPrice;
				WaiRealTime.getM_lBuyPrice();
				if (WaiRealTime.getM_lNewPrice() != null) {
					waiHuiPrice = WaiRealTime.getM_lNewPrice();
				}
				if (waiHuiPrice < m_lNewPrice) {
					if(!ColorController.isUpRed(mContext)) {
						holder.tv_new_price.setTextColor(0xff00b876);
					} else {
						holder.tv_new_price.setTextColor(0xfff56262);
					}
				} else if (waiHuiPrice > m_lNewPrice) {
					if(!ColorController.isUpRed(mContext)) {
						holder.tv_new_price.setTextColor(0xfff56262);
					} else {
						holder.tv_new_price.setTextColor(0xff00b876);
					}					
				} else if (waiHuiPrice == m_lNewPrice) {
					holder.tv_new_price.setTextColor(0xffb7bac4);
				}
			}
			
			Math.log10(m_priceUnit);
			// number of decimal places shown for the price
			int data = BaseDetailsView.initCodeType(m_codeType) == BaseDetailsView.CODE_TYPE.CODE_TYPE_WAIHUI ? 5 :
						22272 == m_codeType || 21504 == m_codeType ? 3 : 2;
			// Decimal places: 5 for foreign-exchange codes, 3 for code types 22272 and 21504, and
			// 2 for all others. So 3510 formats with two places for an ordinary futures code.
			SpannableString spannableContent =
					new SpannableString(StockChartUtility.formatPrice(m_lNewPrice,data));
			holder.tv_new_price.setText(spannableContent);
			
			// The sign of this difference drives both the price colour and the extra-column
			// background. When ColorController.isUpRed is true, a rise is red (0xfff56262) and a
			// fall is green (0xff00b876); otherwise the two swap. Zero is grey.
			double price_diff = m_lNewPrice - m_lPreClose1;
			if (price_diff > 0) {
				if(!ColorController.isUpRed(mContext)) {
					holder.tv_new_price.setTextColor(0xff00b876);
				} else {
					holder.tv_new_price.setTextColor(0xfff56262);
				}
			} else if (price_diff < 0) {
				if(!ColorController.isUpRed(mContext)) {
					holder.tv_new_price.setTextColor(0xfff56262);
				} else {
					holder.tv_new_price.setTextColor(0xff00b876);
				}				
			} else {
				holder.tv_new_price.setTextColor(0xffb7bac4);
			}	
			// Change-rate mode: a positive change gets an extra prefix string before the rate,
			// while negative and zero rates are shown as formatted.
			if(mColumn == Column_ZhangFu){
				holder.tv_2.setTextColor(0xffffffff);
				String rate = StockChartUtility.formatRate(m_lNewPrice,m_lPreClose1);
				// With up-red colours a rise uses the greater background and a fall the less one;
				// otherwise they swap. The same mapping repeats in every mode below.
				if (price_diff > 0) {
					if(!ColorController.isUpRed(mContext)) {
						holder.tv_2.setBackgroundResource(R.drawable.base_waihui_diff_less_bg);
					} else {
						holder.tv_2.setBackgroundResource(R.drawable.base_waihui_diff_greater_bg);
					}
					holder.tv_2.setText(StringDecoder.decode("XA")+rate);
				} else if (price_diff < 0) {
					if(!ColorController.isUpRed(mContext)) {
						holder.tv_2.setBackgroundResource(R.drawable.base_waihui_diff_greater_bg);
					} else {
						holder.tv_2.setBackgroundResource(R.drawable.base_waihui_diff_less_bg);
					}
					holder.tv_2.setText(rate);
				} else {
					holder.tv_2.setBackgroundResource(R.drawable.base_waihui_diff_equal_bg);
					holder.tv_2.setText(rate);
				}
			}else if(mColumn == Column_ZuoShou){
				holder.tv_2.setTextColor(0xffffffff);
				String rate = StockChartUtility.formatPrice(m_lPreClose1,data); 
				holder.tv_2.setText(rate);
				if (price_diff > 0) {
					if(!ColorController.isUpRed(mContext)) {
						holder.tv_2.setBackgroundResource(R.drawable.base_waihui_diff_less_bg);
					} else {
						holder.tv_2.setBackgroundResource(R.drawable.base_waihui_diff_greater_bg);
					}
				} else if (price_diff < 0) {
					if(!ColorController.isUpRed(mContext)) {
						holder.tv_2.setBackgroundResource(R.drawable.base_waihui_diff_greater_bg);
					} else {
						holder.tv_2.setBackgroundResource(R.drawable.base_waihui_diff_less_bg);
					}
				} else {
					holder.tv_2.setBackgroundResource(R.drawable.base_waihui_diff_equal_bg);
				}
			}else if(mColumn == Column_ZongLiang){
				holder.tv_2.setTextColor(0xffffffff);
				// The total must be non-empty and digits only, so values such as 12.5 or -3 show
				// the placeholder instead of being formatted.
				String zongliang =(!TextUtils.isEmpty(realTime.getM_lTotal()) && TextUtils.isDigitsOnly(realTime.getM_lTotal())) ?
						DrawHelper.formatSpecialNumber(Double .parseDouble(realTime.getM_lTotal())) : invalid;
				holder.tv_2.setText(zongliang);
				if (price_diff > 0) {
					if(!ColorController.isUpRed(mContext)) {
						holder.tv_2.setBackgroundResource(R.drawable.base_waihui_diff_less_bg);
					} else {
						holder.tv_2.setBackgroundResource(R.drawable.base_waihui_diff_greater_bg);
					}
				} else if (price_diff < 0) {
					if(!ColorController.isUpRed(mContext)) {
						holder.tv_2.setBackgroundResource(R.drawable.base_waihui_diff_greater_bg);
					} else {
						holder.tv_2.setBackgroundResource(R.drawable.base_waihui_diff_less_bg);
					}
				} else {
					holder.tv_2.setBackgroundResource(R.drawable.base_waihui_diff_equal_bg);
				}
			}else if (mColumn==Column_ZongChiCang) {
				holder.tv_2.setTextColor(0xffffffff);
				// The open-interest value is passed to the formatter without any emptiness or
				// digit check.
				String chicang = DrawHelper.formatSpecialNumber(realTime.getM_lChiCangLiang());
				holder.tv_2.setText(chicang);
				if (price_diff > 0) {
					if(!ColorController.isUpRed(mContext)) {
						holder.tv_2.setBackgroundResource(R.drawable.base_waihui_diff_less_bg);
					} else {
						holder.tv_2.setBackgroundResource(R.drawable.base_waihui_diff_greater_bg);
					}
				} else if (price_diff < 0) {
					if(!ColorController.isUpRed(mContext)) {
						holder.tv_2.setBackgroundResource(R.drawable.base_waihui_diff_greater_bg);
					} else {
						holder.tv_2.setBackgroundResource(R.drawable.base_waihui_diff_less_bg);
					}
				} else {
					holder.tv_2.setBackgroundResource(R.drawable.base_waihui_diff_equal_bg);
				}
			}else{
				// Any mode value other than the four constants lands here and shows only the
				// placeholder.
				holder.tv_2.setTextColor(0xffffffff);
				holder.tv_2.setText(invalid);
			}
		}else{
			// Reached when the two lists differ in length or the position lies past the real-time
			// list.
			holder.tv_new_price.setTextColor(0xffb7bac4);
			holder.tv_2.setBackgroundResource(R.drawable.base_waihui_diff_equal_bg);
			holder.tv_2.setTextColor(0xffffffff);
			holder.tv_new_price.setText(invalid);
			holder.tv_2.setText(invalid);
		}
		
		return convertView;
	}
	
	/**
	 * Views found once per inflated row and stored as the row's tag, so reused rows skip
	 * findViewById.
	 */
	static class ViewHold{
		ImageView icon;
		TextView name;
		TextView code;
		TextView tv_new_price;
		
		RelativeLayout list_item_group;
		
		TextView tv_2;
		View last_column;
		public View list_item_line;
	}
	
	/**
	 * Advances to the next mode, then relabels the header if one was registered. Because setColumn
	 * calls notifyDataSetChanged, all visible rows redraw with the new column.
	 */
	private final View.OnClickListener mSwitchColumnListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(mColumn == Column_ZhangFu){
				setColumn(Column_ZongLiang);
				if(lastColumn != null){
					lastColumn.setText(StringDecoder.decode("kffMnvD4"));
				}
			}else if(mColumn == Column_ZongLiang){
				setColumn(Column_ZongChiCang);
				if(lastColumn != null){
					lastColumn.setText(StringDecoder.decode("kffMkfv2k8zk"));
				}
			}else if (mColumn == Column_ZongChiCang) {
				setColumn(Column_ZuoShou);
				if(lastColumn != null){
					lastColumn.setText(StringDecoder.decode("ke_fkePB"));
				}
			}else if (mColumn == Column_ZuoShou) {
				setColumn(Column_ZhangFu);
				if(lastColumn != null){
					lastColumn.setText(StringDecoder.decode("kcHfks7y"));
				}
			}
		}
	};
	/**
	 * Stays null until setColumnView is called; in that case only the rows change on a tap.
	 */
	private TextView lastColumn;
	
	/**
	 * Any int is stored. Values outside the four modes make every row show the placeholder until a
	 * valid mode is set.
	 */
	public void setColumn(int column){
		mColumn = column;
		notifyDataSetChanged();
	}
	
	/**
	 * Must be called for the header label to follow mode changes; the adapter only keeps this
	 * reference and never creates the header.
	 */
	public void setColumnView(TextView view){ //环球期货列表最后一列的标题
		lastColumn = view;
		
	}
}
