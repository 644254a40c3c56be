/*
 * Lists user roles in a ListView; each row shows the role's tag and description, a price badge, a
 * role icon and a marker on the role matching the signed-in user's identity. setData styles the
 * badge by whether the price is empty or zero. It also picks the icon from the type codes "1",
 * "3", "6" and "9". For each type it checks the user's identity against two codes, the type digit
 * followed by "00" or "01". getView catches any exception from filling a row and still returns
 * that row.
 */
package com.braredex.foreignexchangeeye.adapter.me;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.my.UserRole;

import java.util.List;

public class MyRolesAdapter extends BaseAdapter {
	
	private Context context;
	private List<UserRole> roleList;
	
	private LayoutInflater inflater;


	public MyRolesAdapter(Context context, List<UserRole> roleList) {
		this.context = context;
		this.roleList = roleList;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		if (roleList == null) {
			return 0;
		} else {
			return roleList.size();
		}
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		TagRole tag = null;

		if (convertView == null) {

			convertView = inflater.inflate(R.layout.activity_choose_item, null);

			tag = new TagRole();
			initView(tag, convertView);
			convertView.setTag(tag);

		} else {

			if (convertView.getTag() instanceof TagRole) {

				tag = (TagRole) convertView.getTag();
				initView(tag, convertView);

			} else {

				convertView = inflater.inflate(R.layout.activity_choose_item, null);

				tag = new TagRole();
				initView(tag, convertView);
				convertView.setTag(tag);

			}

		}

		// 绑定资源
		try{
			setData(tag,position);
		}catch (Exception e){
			e.toString();
		}

		return convertView;
	}
	
	private void setData(TagRole tag, int position) {
		
		UserRole role = roleList.get(position);
		
		tag.tv_dealer.setText(role.getTag());
		// The empty check runs first, so parseFloat never sees an empty string. A price of "0" or
		// "0.00" takes the blue free style, while "12.5" takes the red style with text "¥
		// 12.5（终身）". A non-numeric price throws here, and getView catches it.
		if((TextUtils.isEmpty(role.getPrice())) || Float.parseFloat(role.getPrice())==0){
			tag.tv_value.setTextColor(Color.parseColor("#3e9ae8"));
			// Both branches set the badge to GONE, so its text, colour and background are prepared
			// but not shown.
			tag.tv_value.setVisibility(View.GONE);
			tag.tv_value.setText("终身免费");
			tag.tv_value.setBackground(context.getResources().getDrawable(R.mipmap.shenfen_lan));
		}else{
			tag.tv_value.setTextColor(Color.parseColor("#fb0606"));
			tag.tv_value.setVisibility(View.GONE);
			tag.tv_value.setText("¥ "+role.getPrice()+"（终身）");
			tag.tv_value.setBackground(context.getResources().getDrawable(R.mipmap.shenfen_hong));
		}

		tag.tv_dealer_content.setText(role.getDescription());
		// getType must not be null. A type other than 1, 3, 6 or 9 leaves the icon and marker
		// untouched, so a recycled row keeps the previous row's values.
		if(role.getType().equals("1")){
			tag.im_dealer.setImageResource(R.mipmap.jiaoyishang);
			//设置身份
			if("100".equals(UserController.getBDUserInfo(context).getIdentity())||"101".equals(UserController.getBDUserInfo(context).getIdentity())){
				tag.tv_shenfen.setVisibility(View.VISIBLE);
			}else{
				tag.tv_shenfen.setVisibility(View.GONE);
			}
		}else if(role.getType().equals("3")){
			tag.im_dealer.setImageResource(R.mipmap.dailishang);
			//设置身份
			if("300".equals(UserController.getBDUserInfo(context).getIdentity())||"301".equals(UserController.getBDUserInfo(context).getIdentity())){
				tag.tv_shenfen.setVisibility(View.VISIBLE);
			}else{
				tag.tv_shenfen.setVisibility(View.GONE);
			}
		}else if(role.getType().equals("6")){
			tag.im_dealer.setImageResource(R.mipmap.congyezhe);
			//设置身份
			if("600".equals(UserController.getBDUserInfo(context).getIdentity())||"601".equals(UserController.getBDUserInfo(context).getIdentity())){
				tag.tv_shenfen.setVisibility(View.VISIBLE);
			}else{
				tag.tv_shenfen.setVisibility(View.GONE);
			}
		}else if(role.getType().equals("9")){
			tag.im_dealer.setImageResource(R.mipmap.jiaoyizhe);
			//设置身份
			if("900".equals(UserController.getBDUserInfo(context).getIdentity())||"901".equals(UserController.getBDUserInfo(context).getIdentity())){
				tag.tv_shenfen.setVisibility(View.VISIBLE);
			}else{
				tag.tv_shenfen.setVisibility(View.GONE);
			}
		}
	}

	private View initView(TagRole tag, View view) {

		tag.tv_dealer = (TextView) view.findViewById(R.id.tv_dealer);
		tag.tv_dealer_content = (TextView) view.findViewById(R.id.tv_dealer_content);
		tag.tv_value = (TextView) view.findViewById(R.id.tv_value);
		tag.im_dealer = (ImageView) view.findViewById(R.id.im_dealer);
		tag.tv_shenfen = (TextView) view.findViewById(R.id.tv_shenfen);

		return view;
	}

	private static class TagRole {
		TextView tv_trader_unit1;
		TextView tv_dealer;
		ImageView im_dealer;
		TextView tv_dealer_content;
		TextView tv_value;
		TextView tv_shenfen;

	}

}
