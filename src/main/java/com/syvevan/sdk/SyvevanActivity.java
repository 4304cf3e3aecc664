/*
 * Shows a payment screen for a game order. It reads the order from the start Intent and the device
 * and game details from PaySdk, then builds a row of pay type tabs. For the selected tab it
 * rebuilds one detail panel: an amount picker for alipay, a card number and password form for the
 * three recharge card types, or a bank picker for quick pay. The fields hold state shared by the
 * panels, listeners, tasks and request builders: selectedIndex, selectedBankIndex, price and the
 * card fields. buildHeaders, buildPayParams and buildWebIntent turn that state into request data,
 * and the long work runs on new threads. Callbacks pass through CallbackRegistry both ways:
 * onCreate takes the caller's callback by id, and buildWebIntent registers the activity's own
 * dispatcher callback for WebActivity.
 */
package com.syvevan.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import com.syvevan.channel.ApiUrl;

/**
 * Most fields are package-private, and every listener, task and handler object below is built with
 * this activity as its argument.
 */
public class SyvevanActivity extends Activity {
    /**
     * Loading dialog tied to this activity; resetPayTypelable starts it before launching
     * PayWaitTask for quick pay.
     */
    LoadingDialog payHelper;
    // 第三方传过来的参数
    private long callbackId;
    private String subChannel;
    private String serverId;
    /**
     * onCreate falls back to 游戏币 when PayInfo gives none; updateOrderInfo shows it after the
     * converted amount.
     */
    private String moneyUnit;   // 金币单位，由游戏传过来
    private TextView goodsInfoView;
    private TextView payAmountView;
    private TextView userNameView;
    private Button backGameButton;
    private Button payOkButton;
    String nickName;
    String uid;
    String extension;
    String channel;
    String gameId;
    String customTradeNum;
    /**
     * Separate from extension: buildHeaders sends it as the extendsion header, and onCreate does
     * not set it.
     */
    String extendsion;
    String goodsName;
    String goodsId;
    String goodsNum;
    /**
     * buildHeaders reads these two fields, not the edit texts, so the typed card number and
     * password must be copied in before it runs.
     */
    String cardNo;
    String cardPwd;
    String mobile;
    /**
     * Overwritten by buildHeaders with 0 followed by the selected type code.
     */
    String payWay;
    /**
     * Set twice in onCreate, first from TelephonyManager and then from PayInfo; the PayInfo value
     * is the one the requests send.
     */
    String imei;
    String brand;
    String model;
    /**
     * Whole yuan. onCreate replaces this default with the Intent price divided by 100, and it is
     * sent as total_fee, amount or price depending on the builder.
     */
    int price = 50; // 单位元
    /**
     * When this is non-null and non-empty, init_pay_quick shows only this text and turns the pay
     * button into a refresh button.
     */
    String quickPayText = "";
    /**
     * Game currency units per yuan; updateOrderInfo shows price multiplied by this value.
     */
    private int exchangeRate = 10;
    String identityType = "0";
    /**
     * payTypeNames, payTypeCodes and payTypeViews are parallel arrays filled by initData: index i
     * describes one tab, and view id i+100 maps back to i.
     */
    private String[] payTypeNames;
    int[] payTypeCodes;//定义对应的请求号码
    private TextView[] payTypeViews;
    /**
     * Recharge card face value in yuan, sent as cardAmt; the default 10 equals amountValues[0].
     */
    int cardAmount = 10;    // 单位元
    EditText amountEditText;
    /**
     * Labels for the recharge card amount spinner; amountValues holds the matching yuan values at
     * the same index, so both arrays must change together.
     */
    private String[] amountLabels = {"10元","20元","30元","50元","100元","300元","500元"};
    int[] amountValues = {10,20,30,50,100,300,500};
    String[] extraNames;
    /**
     * Bound card ids, of which only the first bindIdCount are used; buildWebIntent sends an empty
     * bindid when selectedBankIndex is at or past that count.
     */
    String[] bindIds;   // bindid map
    int bindIdCount;
    String[] bankNames;
    /**
     * Items for the quick pay bank spinner; by default there is one entry, the add card choice.
     */
    String[] quickPayBanks = {"添加银行卡"};
    /**
     * Must hold at least one view before init_pay_bankCard runs, which lays the icons out three
     * per row.
     */
    ImageView[] bankIcons;
    /**
     * The caller's callback, taken out of CallbackRegistry near the end of onCreate.
     */
    SIDispatcherCallback sdkCallback = null;

    /**
     * init_pay_quick and init_pay_zhifubao rebuild these groups on every call, so the fields point
     * at the latest panel built.
     */
    public RadioGroup mRadioGroup1;
    public RadioGroup mRadioGroup2;
    public RadioGroup mRadioGroup3;
    /**
     * Nine amount buttons for 10, 20, 50, 100, 200, 500, 1000, 2000 and 3000 yuan, in radioButton1
     * to radioButton9 order, spread over several RadioGroups.
     */
    public RadioButton radioButton2;
    public RadioButton radioButton4;
    public RadioButton radioButton5;
    public RadioButton radioButton6;
    public RadioButton radioButton7;
    public RadioButton radioButton8;
    public RadioButton radioButton9;
    public RadioButton radioButton3;
    public RadioButton radioButton1;
    /**
     * Set to true by init_pay_recharge_card.
     */
    boolean isRechargeCard = false;

    /**
     * Builds the Intent that opens WebActivity on the quick pay URL with the order, device and
     * bank binding data. It registers siDispatcherCallBack and sends the returned id as
     * callback_id, the same hand-off that onCreate performs in reverse.
     */
    final Intent buildWebIntent() {
        Intent intent = new Intent(this,WebActivity.class);
        intent.putExtra("callback_id",CallbackRegistry.register(siDispatcherCallBack));
        // e.g. with bindIdCount 2, index 0 or 1 sends that stored bind id; index 2 or more sends
        // an empty bindid.
        if(selectedBankIndex<bindIdCount){
            intent.putExtra("bindid", bindIds[selectedBankIndex]);
        }else{
            intent.putExtra("bindid", "");
        }

        intent.putExtra("uid", uid);
        Log.i("xx","extension >>>> "+extension);
        intent.putExtra("channel", channel);
        intent.putExtra("url",ApiUrl.quick_Pay_Url.getFullUrl() );
        intent.putExtra("url_type", 1);
        intent.putExtra("gameId", gameId);
        intent.putExtra("customTradeNum", customTradeNum);
        // The device id is also sent as identityid, with identityType as its type.
        intent.putExtra("identityid",imei);
        intent.putExtra("identitytype", identityType);
        intent.putExtra("imei", imei);
        intent.putExtra("nickName", nickName);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("goodsName", goodsName);
        intent.putExtra("goodsNum", goodsNum);
        intent.putExtra("extension", extension);
        // Whole yuan as a string, e.g. a price of 50 gives 50.
        intent.putExtra("amount", ""+price);
        intent.putExtra("mobile", mobile);
        intent.putExtra("imei", imei);
        intent.putExtra("brand", brand);
        intent.putExtra("model", model);
        intent.putExtra("serverId", serverId);
        intent.putExtra("subChannel", subChannel);
        return intent;
    }

    /**
     * Builds form parameters for the order: goodsId travels as subject, goodsName as body and the
     * yuan price as total_fee. Fields are added as they are, without null checks.
     */
    final List<BasicNameValuePair> buildPayParams(){
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("channel", channel));
        params.add(new BasicNameValuePair("gameId", gameId));
        params.add(new BasicNameValuePair("uid", uid));
        params.add(new BasicNameValuePair("subject", goodsId));
        params.add(new BasicNameValuePair("body", goodsName));
        params.add(new BasicNameValuePair("total_fee", ""+price));
        params.add(new BasicNameValuePair("goodsNum", goodsNum));
        params.add(new BasicNameValuePair("customTradeNum", customTradeNum));
        params.add(new BasicNameValuePair("nickName", nickName));
        params.add(new BasicNameValuePair("extension", extension));
        params.add(new BasicNameValuePair("mobile", mobile));
        params.add(new BasicNameValuePair("imei", imei));
        params.add(new BasicNameValuePair("brand", brand));
        params.add(new BasicNameValuePair("model", model));
        params.add(new BasicNameValuePair("subChannel", subChannel));
        params.add(new BasicNameValuePair("serverId", serverId));
        return params;
    }
    public Map<String, String> headers;
    /**
     * Rebuilds the headers map from the current fields and replaces any earlier map. goodsNum is
     * fixed at 1 here, while the other builders send the goodsNum field. initData must have run
     * and selectedIndex must be a valid tab index, because this indexes payTypeCodes.
     */
    final void buildHeaders(){
        headers = new HashMap<String, String>();
        headers.put("gameId",gameId);
        headers.put("customTradeNum",customTradeNum);
        headers.put("uid",uid);
        headers.put("extension",extension);
        headers.put("nickName",nickName);
        headers.put("channel",channel);
        headers.put("extendsion",extendsion);
        headers.put("goodsId",goodsId);
        headers.put("goodsName",goodsName);
        headers.put("goodsNum","1");
        headers.put("cardAmt",String.valueOf(cardAmount));
        headers.put("price",String.valueOf(price));
        headers.put("cardNo",cardNo);
        headers.put("cardPwd",cardPwd);
        headers.put("mobile",mobile);
        headers.put("imei",imei);
        headers.put("brand",brand);
        headers.put("model", model);
        headers.put("serverId",serverId);
        headers.put("subChannel", subChannel);
        // The pay way is 0 followed by the type code: the mobile card, code 52, gives 052, and
        // alipay, code 67, gives 067.
        payWay = "0"+payTypeCodes[selectedIndex];
        headers.put("payWay", payWay);
    }
    final void startRequest(final Map<String, String> request) {
        // PayRequestTask gets this activity and runs on a new thread, so its work stays off the UI
        // thread.
        new Thread(new PayRequestTask(this)).start();
    }
    /**
     * These share one numbering with MSG_LOADING_BINGCARD_COMPLETE, which is 1, so codes 1 to 4
     * stay distinct.
     */
    public static final int MSG_PAY_CARDPWD_COMPLETE = 2;
    public static final int MSG_PAY_CARDPWD_ORDERINFO_DELAY = 3;
    public static final int MSG_PAY_CARDPWD_FAIL = 4;

    /**
     * Handed to WebActivity through CallbackRegistry in buildWebIntent.
     */
    protected SIDispatcherCallback siDispatcherCallBack = new DispatcherCallback(this);
    /**
     * Set to the latest activity at the end of onCreate; backActivity finishes that one.
     */
    private static SyvevanActivity instance = null;
    /**
     * Valid only after some instance has finished onCreate; before that, instance is null and this
     * throws NullPointerException.
     */
    public static void backActivity(){
        instance.finish();
    }

    /**
     * Scales by about one and a half with integer halving, rounding up for odd input: 4 gives
     * 4+2=6, and 5 gives 5+1+2=8. It does not read the screen density. For negative odd input dp%2
     * is -1, so the even branch is taken.
     */
    public int dipToPix(int dp) {
        return dp%2==1?dp+1+(dp>>1):dp+(dp>>1);
    }

    /**
     * The order here fixes each tab's index and view id: alipay 0, mobile card 1, unicom 2,
     * telecom 3, quick pay 4. Must run before initView, which loops over these arrays.
     */
    protected void initData() {
        payTypeNames = new String[]{"支付宝", "移动充值卡", "联通卡", "电信卡", "快捷支付"};
        payTypeCodes = new int[]{alipayType,mobileCardType,unicomCardType,telecomCardType,quickPayType};
        int length = payTypeCodes.length;
        payTypeViews = new TextView[length];

        for(int i = 0; i < length; i++){
            payTypeViews[i] = new TextView(this);
            payTypeViews[i].setTextColor(0xFF9E5200);
            payTypeViews[i].setText(payTypeNames[i]);
            // Id i+100 is what resetPayTypelable receives and turns back into index i.
            payTypeViews[i].setId(i+100);
        }
    }

    /**
     * Adds the tabs to the layout from setContentView, finds the order and button views, then
     * selects the first tab and fills in the order text. The buttons must be found before
     * resetPayTypelable, because the panel builders change payOkButton's text.
     */
    protected void initView() {
        //获取定义支付方式根布局
        LinearLayout layout_pay_type = (LinearLayout) this.findViewById(ResourceUtil.getResourceId(this, "id", "syvevan_pay_layout_types"));
        layout_pay_type.setBackgroundColor(0xFFF7F3ED);
        //初始化支付方式布局
        for (int i = 0; i < payTypeNames.length; i++) {
            payTypeViews[i].setWidth(-1);
            payTypeViews[i].setGravity(Gravity.CENTER);
            // Each tab gets its own listener object built with this activity.
            payTypeViews[i].setOnClickListener(new PayTypeClickListener(this));
            layout_pay_type.addView(payTypeViews[i]);
        }

        //初始化支付方式
        initSDK();

        //初始化用户、订单信息
        userNameView = (TextView) this.findViewById(ResourceUtil.getResourceId(this, "id", "syvevan_layout_user_name"));
        payAmountView = (TextView) this.findViewById(ResourceUtil.getResourceId(this, "id", "syvevan_layout_pay_amount"));
        goodsInfoView = (TextView) this.findViewById(ResourceUtil.getResourceId(this, "id", "syvevan_layout_goods_info"));
        //初始化取消充值按钮
        backGameButton = (Button) this.findViewById(ResourceUtil.getResourceId(this, "id", "syvevan_pay_sdk_backgame_btn"));
        backGameButton.setOnClickListener(btn_backGame_OnClickListener);
        payOkButton = (Button) this.findViewById(ResourceUtil.getResourceId(this, "id", "syvevan_pay_ok_btn"));
        //初始化充值按钮
        payOkButton.setOnClickListener(btn_pay_OnClickListener);
        // Id 100 is index 0, so the alipay panel is shown by default.
        resetPayTypelable(100);
        // Needs the three text views found just above.
        updateOrderInfo(price);
    }
    /**
     * Empty hook, called by initView after the tabs are added and before the order views are
     * looked up.
     */
    public void initSDK(){

    }
    /**
     * Adds a title (id 1), the bank icons (ids from 2) and a limit note to the detail panel,
     * without clearing the panel first. The note is placed below the last icon, so bankIcons must
     * be filled and non-empty.
     */
    public void init_pay_bankCard(){
        //初始化银行选择按钮
        RelativeLayout relayout_pay_info = (RelativeLayout) this.findViewById(ResourceUtil.getResourceId(this, "id", "syvevan_layout_pay_detail_info"));
        TextView title = new TextView(this);
        title.setText("目前仅支持以下银行的存蓄卡");
        title.setId(1);
        RelativeLayout.LayoutParams alibankparam = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
        alibankparam.setMargins(5, 5,5,5);
        relayout_pay_info.addView(title,alibankparam);
        for(int i=0;i<bankIcons.length;i++){
            RelativeLayout.LayoutParams alibankparam_icon = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            // Icons go three per row by id. Index 0 sits under the title; 1 and 2 sit right of the
            // previous icon; 3 and 6 start new rows under the icon three places back. The rest sit
            // under the icon three back and right of the previous one, e.g. index 4 has id 6, is
            // below id 3 and is right of id 5.
            int id = i+2;
            if(i==0){
                alibankparam_icon.setMargins(5, 5,5,5);
                alibankparam_icon.addRule(RelativeLayout.ALIGN_LEFT, 1);
                alibankparam_icon.addRule(RelativeLayout.BELOW, 1);
            }else if(i==1||i==2){
                alibankparam_icon.setMargins(5,0 , 5, 5);
                alibankparam_icon.addRule(RelativeLayout.ALIGN_TOP,id-1);
                alibankparam_icon.addRule(RelativeLayout.RIGHT_OF, id-1);
            }else if(i==3||i==6){
                alibankparam_icon.setMargins(0, 5,5,5);
                alibankparam_icon.addRule(RelativeLayout.ALIGN_LEFT, id-3);
                alibankparam_icon.addRule(RelativeLayout.BELOW, id-3);
            }else{
                alibankparam_icon.setMargins(5, 0, 5, 5);
                alibankparam_icon.addRule(RelativeLayout.BELOW, id-3);
                alibankparam_icon.addRule(RelativeLayout.RIGHT_OF, id-1);
                alibankparam_icon.addRule(RelativeLayout.ALIGN_TOP,id-1);
            }
            bankIcons[i].setId(id);
            relayout_pay_info.addView(bankIcons[i],alibankparam_icon);
        }

        TextView info = new TextView(this);
        info.setText("单笔金额超过1000元时，请使用其他支付方式");
        info.setId(10);
        RelativeLayout.LayoutParams infoparam = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
        infoparam.setMargins(5, 5, 5, 5);
        infoparam.addRule(RelativeLayout.BELOW, bankIcons[bankIcons.length-1].getId());
        relayout_pay_info.addView(info,infoparam);
        // The same resource id as payOkButton, so this finds the same button.
        Button btn_pay = (Button)this.findViewById(ResourceUtil.getResourceId(this, "id", "syvevan_pay_ok_btn"));
        btn_pay.setText("立即付款");

    }
    public void init_pay_CreditCard(){

    }
    /**
     * Clears the detail panel and builds the quick pay form. That is either quickPayText alone, or
     * a bank spinner, amount buttons, an editable amount and notes. The placement rules refer to
     * ids 1 to 7 set here, which only need to be unique inside this panel because removeAllViews
     * runs first.
     */
    public void init_pay_quick(){
        RelativeLayout relayout_pay_info = (RelativeLayout) this.findViewById(ResourceUtil.getResourceId(this, "id", "syvevan_layout_pay_detail_info"));
        relayout_pay_info.removeAllViews();
        // Text that is non-null and non-empty takes the short path and returns before any amount
        // controls are made, so the radio fields keep the views from an earlier build.
        if(quickPayText!=null&&!quickPayText.equals("")){
            TextView info = new TextView(this);
            info.setText(quickPayText);
            relayout_pay_info.addView(info);
            payOkButton.setText("刷新快捷支付信息");
            return;
        }
        //初始化银行选择按钮
        Spinner spnner_banks = new Spinner(this);
        for(int i=0;i<quickPayBanks.length;i++){
            Log.d("PayDebug","quickPayBanks:"+i+" "+quickPayBanks[i]);
        }
        ArrayAdapter<String> adpter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item ,quickPayBanks);
        adpter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnner_banks.setAdapter(adpter);
        BankSpinnerListener listener =  new BankSpinnerListener(this);
        spnner_banks.setOnItemSelectedListener(listener);
        RelativeLayout.LayoutParams banksparam = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
        spnner_banks.setId(1);
        banksparam.setMargins(5, 5,5,5);
        relayout_pay_info.addView(spnner_banks,banksparam);
        //------------------------------------
        int ori = this.getResources().getConfiguration().orientation; //获取屏幕方向
        boolean isHolizontal = false;
        if(ori == Configuration.ORIENTATION_LANDSCAPE){
            isHolizontal = true;
        }
        mRadioGroup1 = new RadioGroup(this);
        mRadioGroup2 = new RadioGroup(this);
        mRadioGroup3 = new RadioGroup(this);
        // A RadioGroup unchecks only its own buttons, so unchecking across the three groups has to
        // come from outside them, as resetCheck does.
        mRadioGroup1.setOnCheckedChangeListener(checkedChangeListener);
        mRadioGroup2.setOnCheckedChangeListener(checkedChangeListener);
        mRadioGroup3.setOnCheckedChangeListener(checkedChangeListener);
        radioButton1 = new RadioButton(this);
        radioButton1.setText("10元");
        radioButton1.setTextColor(0xFF000000);
        radioButton2 = new RadioButton(this);
        radioButton2.setText("20元");
        radioButton2.setTextColor(0xFF000000);
        radioButton3 = new RadioButton(this);
        radioButton3.setText("50元");
        radioButton3.setTextColor(0xFF000000);
        radioButton4 = new RadioButton(this);
        radioButton4.setText("100元");
        radioButton4.setTextColor(0xFF000000);
        radioButton5 = new RadioButton(this);
        radioButton5.setText("200元");
        radioButton5.setTextColor(0xFF000000);
        radioButton6 = new RadioButton(this);
        radioButton6.setText("500元");
        radioButton6.setTextColor(0xFF000000);
        radioButton7 = new RadioButton(this);
        radioButton7.setText("1000元");
        radioButton7.setTextColor(0xFF000000);
        radioButton8 = new RadioButton(this);
        radioButton8.setText("2000元");
        radioButton8.setTextColor(0xFF000000);
        radioButton9 = new RadioButton(this);
        radioButton9.setText("3000元");
        radioButton9.setTextColor(0xFF000000);
        amountEditText = new EditText(this);

        TextView title_amount = new TextView(this);
        title_amount.setText("请选择充值额度");
        title_amount.setId(2);
        RelativeLayout.LayoutParams amtparam = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
        amtparam.setMargins(5, 5,5,5);
        amtparam.addRule(RelativeLayout.BELOW, 1);
        relayout_pay_info.addView(title_amount,amtparam);

        RelativeLayout.LayoutParams alibankparam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);

        alibankparam.setMargins(5, 5,5,5);
        alibankparam.addRule(RelativeLayout.BELOW, 2);

        if(isHolizontal){

            // Landscape columns are 10/100/1000, 20/200/2000 and 50/500/3000, so each row reads in
            // ascending order.
            mRadioGroup1.addView(radioButton1);
            mRadioGroup1.addView(radioButton4);
            mRadioGroup1.addView(radioButton7);
        }else{

            // Portrait columns are 10/50/200/1000/3000 and 20/100/500/2000, so reading left to
            // right, row by row, gives ascending amounts.
            mRadioGroup1.addView(radioButton1);
            mRadioGroup1.addView(radioButton3);
            mRadioGroup1.addView(radioButton5);
            mRadioGroup1.addView(radioButton7);
            mRadioGroup1.addView(radioButton9);
        }
        mRadioGroup1.setId(3);
        relayout_pay_info.addView(mRadioGroup1,alibankparam);

        RelativeLayout.LayoutParams alibankparam2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);

        alibankparam2.setMargins(5, 5,5,5);
        alibankparam2.addRule(RelativeLayout.BELOW, 2);
        alibankparam2.addRule(RelativeLayout.RIGHT_OF, 3);

        if(isHolizontal){

            mRadioGroup2.addView(radioButton2);
            mRadioGroup2.addView(radioButton5);
            mRadioGroup2.addView(radioButton8);
        }else{

            mRadioGroup2.addView(radioButton2);
            mRadioGroup2.addView(radioButton4);
            mRadioGroup2.addView(radioButton6);
            mRadioGroup2.addView(radioButton8);
        }
        mRadioGroup2.setId(4);
        relayout_pay_info.addView(mRadioGroup2,alibankparam2);
        // Only landscape adds the third group to the panel; in portrait mRadioGroup3 stays empty
        // and detached.
        if(isHolizontal){
            RelativeLayout.LayoutParams alibankparam3 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);

            alibankparam3.setMargins(5, 5,5,5);
            alibankparam3.addRule(RelativeLayout.BELOW, 2);
            alibankparam3.addRule(RelativeLayout.RIGHT_OF, 4);

            mRadioGroup3.addView(radioButton3);
            mRadioGroup3.addView(radioButton6);
            mRadioGroup3.addView(radioButton9);
            mRadioGroup3.setId(5);
            relayout_pay_info.addView(mRadioGroup3,alibankparam3);
        }
        //-----------------------------------------------------

        RelativeLayout.LayoutParams amtlayout = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        amtlayout.setMargins(5, 5, 5, 5);
        // Placed below group 1 (id 3) only. In portrait that column has five buttons against four,
        // so it is the taller one; in landscape every column has three.
        amtlayout.addRule(RelativeLayout.BELOW, 3);

        TextView amttitle = new TextView(this);
        amttitle.setText("您将充值");
        amttitle.setId(6);

        relayout_pay_info.addView(amttitle,amtlayout);

        RelativeLayout.LayoutParams amt_editlayout = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        amt_editlayout.setMargins(5, 5, 5, 5);
        amt_editlayout.addRule(RelativeLayout.BELOW, 3);
        amt_editlayout.addRule(RelativeLayout.RIGHT_OF, 6);
        // Starts from the current yuan price; amountWatcher is added after setText, so this
        // starting value is not reported to it.
        amountEditText.setText(String.valueOf(price));
        amountEditText.setWidth(150);
        amountEditText.setPadding(5, 0, 0, 0);
        amountEditText.setId(7);
        amountEditText.addTextChangedListener(amountWatcher);
        amountEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        relayout_pay_info.addView(amountEditText,amt_editlayout);

        RelativeLayout.LayoutParams yuan_layout = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        yuan_layout.setMargins(5, 5, 5, 5);
        yuan_layout.addRule(RelativeLayout.BELOW, 3);
        yuan_layout.addRule(RelativeLayout.RIGHT_OF, 7);
        yuan_layout.addRule(RelativeLayout.CENTER_VERTICAL);
        TextView yuan = new TextView(this);
        yuan.setText("元");
        relayout_pay_info.addView(yuan,yuan_layout);

        TextView info = new TextView(this);
        info.setText(ResourceUtil.getResourceId(this,"string","syp_text_info"));
        RelativeLayout.LayoutParams infoparam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        infoparam.addRule(RelativeLayout.BELOW, 7);
        // Aligned with the left edge of the bank spinner (id 1).
        infoparam.addRule(RelativeLayout.ALIGN_LEFT, 1);
        relayout_pay_info.addView(info,infoparam);
        payOkButton.setText("确认无误后去付款");
    }
    /**
     * One watcher shared by whichever amount field is current; each panel build adds it to its new
     * EditText.
     */
    private  TextWatcher amountWatcher = new AmountTextWatcher(this);
    /**
     * Unchecks all nine amount buttons. Call it only after init_pay_zhifubao or the full path of
     * init_pay_quick has run; before that the button fields are null.
     */
    public void resetCheck(){
        radioButton1.setChecked(false);
        radioButton2.setChecked(false);
        radioButton3.setChecked(false);
        radioButton4.setChecked(false);
        radioButton5.setChecked(false);
        radioButton6.setChecked(false);
        radioButton7.setChecked(false);
        radioButton8.setChecked(false);
        radioButton9.setChecked(false);
    }
    /**
     * Shared by all three radio groups of the current amount panel.
     */
    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioCheckListener(this);

    /**
     * Pixel sizes for the recharge card form; onCreate replaces these defaults with fractions of
     * the screen height (100, 80 and 60 per 600).
     */
    float rowHeight = 100;
    float inputHeight = 80;
    float cardRowHeight = 60;
    /**
     * Clears the detail panel and builds the recharge card form, stacked by id: title 1, amount
     * row 2, card number row 3, password row 4, first note 5, then the second note. New edit texts
     * replace cardNoEditText and cardPwdEditText on each call, so text typed into an earlier form
     * is dropped.
     */
    public void init_pay_recharge_card(String title){
        isRechargeCard = true;
        RelativeLayout relayout_pay_info = (RelativeLayout) this.findViewById(ResourceUtil.getResourceId(this, "id", "syvevan_layout_pay_detail_info"));
        relayout_pay_info.removeAllViews();
        cardNoEditText = new EditText(this);
        cardPwdEditText = new EditText(this);
        TextView title_amount = new TextView(this);
        title_amount.setText(title);
        title_amount.setId(1);
        RelativeLayout.LayoutParams amtparam = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
        amtparam.setMargins(5,5,5,5);
        relayout_pay_info.addView(title_amount, amtparam);

        //-----------------------------选择金额行

        LinearLayout layout_amt = new LinearLayout(this);
        layout_amt.setId(2);
        layout_amt.setPadding(4,0,0,0);
        layout_amt.setBackgroundResource(ResourceUtil.getResourceId(this,"drawable","sy_input"));
        layout_amt.setOrientation(LinearLayout.HORIZONTAL);
        layout_amt.setGravity(Gravity.CENTER_VERTICAL);

        RelativeLayout.LayoutParams alibankparam = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
        alibankparam.setMargins(15,8,15,8);
        alibankparam.addRule(RelativeLayout.BELOW, 1);

        TextView textview = new TextView(this);
        textview.setPadding(8,0,0,0);
        textview.setText(ResourceUtil.getResourceId(this,"string","syp_amount_lable_text"));
        LinearLayout.LayoutParams layout_text = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        textview.setGravity(Gravity.CENTER_VERTICAL);
        layout_amt.addView(textview, layout_text);

        Spinner spnner_amts = new Spinner(this);

        ArrayAdapter<String> adpter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item ,amountLabels);
        adpter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnner_amts.setAdapter(adpter);
        AmountSpinnerListener listener =  new AmountSpinnerListener(this);
        spnner_amts.setOnItemSelectedListener(listener);

        // Preselects the smallest listed amount not below price, or the last one if price is
        // larger. e.g. 25 selects index 2 (30元), 50 selects index 3, and 600 selects index 6
        // (500元).
        if(price<=amountValues[amountValues.length-1]){
            for(int i=0;i<amountValues.length;i++){
                if(price<=amountValues[i]){
                    spnner_amts.setSelection(i, true);
                    break;
                }
            }
        }else{
            spnner_amts.setSelection(amountValues.length-1, true);
        }
        LinearLayout.LayoutParams amtlayout = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
        layout_amt.addView(spnner_amts, amtlayout);

        relayout_pay_info.addView(layout_amt,alibankparam);
        //-----------------------------输入卡号行

        LinearLayout layout_edit_no = new LinearLayout(this);
        layout_edit_no.setId(3);
        layout_edit_no.setPadding(4,10,0,10);
        layout_edit_no.setBackgroundResource(ResourceUtil.getResourceId(this,"drawable","sy_input"));
        layout_edit_no.setOrientation(LinearLayout.HORIZONTAL);
        layout_edit_no.setGravity(Gravity.CENTER_VERTICAL);

        ViewGroup.LayoutParams noEdit_lparams  = new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT,(int)rowHeight);
        layout_edit_no.setLayoutParams(noEdit_lparams);

        // In the panel this row is cardRowHeight tall, with the same 15-pixel side margins as the
        // amount row.
        RelativeLayout.LayoutParams noedit_layout_param = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,(int)cardRowHeight);
        noedit_layout_param.setMargins(15,8,15,8);
        noedit_layout_param.addRule(RelativeLayout.BELOW, 2);

        TextView textview_no = new TextView(this);
        textview_no.setPadding(8,0,0,0);
        textview_no.setText(ResourceUtil.getResourceId(this,"string","syp_cardno_lable_text"));
        LinearLayout.LayoutParams layout_text_no = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        textview_no.setGravity(Gravity.CENTER_VERTICAL);
        layout_edit_no.addView(textview_no, layout_text_no);


        cardNoEditText.setPadding(8,0,0,0);
        cardNoEditText.setTextSize(15);
        cardNoEditText.setHint(ResourceUtil.getResourceId(this,"string","syp_cardno_hints"));
        cardNoEditText.setInputType(InputType.TYPE_CLASS_NUMBER);


        // The input box height is inputHeight, which onCreate sizes from the screen.
        LinearLayout.LayoutParams layout_edit_text_no = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,(int)inputHeight);
        cardNoEditText.setGravity(Gravity.CENTER_VERTICAL);

        layout_edit_no.addView(cardNoEditText, layout_edit_text_no);

        relayout_pay_info.addView(layout_edit_no, noedit_layout_param);
        //-----------------------------输入密码行

        LinearLayout layout_edit_pwd = new LinearLayout(this);
        layout_edit_pwd.setId(4);
        layout_edit_pwd.setPadding(4,10,0,10);
        layout_edit_pwd.setBackgroundResource(ResourceUtil.getResourceId(this,"drawable","sy_input"));
        layout_edit_pwd.setOrientation(LinearLayout.HORIZONTAL);
        layout_edit_pwd.setGravity(Gravity.CENTER_VERTICAL);

        ViewGroup.LayoutParams pwdEdit_lparams  = new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT,(int)(rowHeight));
        layout_edit_pwd.setLayoutParams(pwdEdit_lparams);

        RelativeLayout.LayoutParams pwdedit_layout_param = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,(int)cardRowHeight);
        pwdedit_layout_param.setMargins(15,8,15,8);
        // The password row sits below the card number row (id 3).
        pwdedit_layout_param.addRule(RelativeLayout.BELOW, 3);

        TextView textview_pwd = new TextView(this);
        textview_pwd.setPadding(8,0,0,0);
        textview_pwd.setText(ResourceUtil.getResourceId(this,"string","syp_cardpwd_lable_text"));
        LinearLayout.LayoutParams layout_text_pwd = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        textview_pwd.setGravity(Gravity.CENTER_VERTICAL);
        layout_edit_pwd.addView(textview_pwd, layout_text_pwd);


        cardPwdEditText.setPadding(8,0,0,0);
        cardPwdEditText.setTextSize(15);
        cardPwdEditText.setHint(ResourceUtil.getResourceId(this,"string","syp_cardpwd_hints"));
        cardPwdEditText.setInputType(InputType.TYPE_CLASS_NUMBER);

        LinearLayout.LayoutParams layout_edit_text_pwd= new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,(int)inputHeight);
        cardPwdEditText.setGravity(Gravity.CENTER_VERTICAL);

        layout_edit_pwd.addView(cardPwdEditText, layout_edit_text_pwd);

        relayout_pay_info.addView(layout_edit_pwd, pwdedit_layout_param);
        //-----------------------------提示信息行

        TextView info = new TextView(this);
        info.setId(5);
        info.setText(ResourceUtil.getResourceId(this,"string","syp_recharge_card_info"));
        RelativeLayout.LayoutParams tipparam = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
        tipparam.setMargins(5, 5, 5, 5);
        // The notes follow the password row (id 4).
        tipparam.addRule(RelativeLayout.BELOW, 4);
        relayout_pay_info.addView(info,tipparam);

        TextView info2 = new TextView(this);
        info2.setText(ResourceUtil.getResourceId(this,"string","syp_text_info"));
        RelativeLayout.LayoutParams infoparam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        infoparam.addRule(RelativeLayout.BELOW, 5);
        infoparam.addRule(RelativeLayout.ALIGN_LEFT, 1);
        relayout_pay_info.addView(info2,infoparam);
        payOkButton.setText("立即付款");
    }

    /**
     * Builds the same amount picker as init_pay_quick but without the bank spinner, so every id is
     * one lower: title 1, groups 2 to 4, label 5, amount field 6.
     */
    public void init_pay_zhifubao(){
        RelativeLayout relayout_pay_info = (RelativeLayout) this.findViewById(ResourceUtil.getResourceId(this, "id", "syvevan_layout_pay_detail_info"));
        relayout_pay_info.removeAllViews();
        int ori = this.getResources().getConfiguration().orientation; //获取屏幕方向
        boolean isHolizontal = false;
        if(ori == Configuration.ORIENTATION_LANDSCAPE){
            isHolizontal = true;
        }
        mRadioGroup1 = new RadioGroup(this);
        mRadioGroup2 = new RadioGroup(this);
        mRadioGroup3 = new RadioGroup(this);
        mRadioGroup1.setOnCheckedChangeListener(checkedChangeListener);
        mRadioGroup2.setOnCheckedChangeListener(checkedChangeListener);
        mRadioGroup3.setOnCheckedChangeListener(checkedChangeListener);
        radioButton1 = new RadioButton(this);
        radioButton1.setText("10元");
        radioButton1.setTextColor(0xFF000000);
        radioButton2 = new RadioButton(this);
        radioButton2.setText("20元");
        radioButton2.setTextColor(0xFF000000);
        radioButton3 = new RadioButton(this);
        radioButton3.setText("50元");
        radioButton3.setTextColor(0xFF000000);
        radioButton4 = new RadioButton(this);
        radioButton4.setText("100元");
        radioButton4.setTextColor(0xFF000000);
        radioButton5 = new RadioButton(this);
        radioButton5.setText("200元");
        radioButton5.setTextColor(0xFF000000);
        radioButton6 = new RadioButton(this);
        radioButton6.setText("500元");
        radioButton6.setTextColor(0xFF000000);
        radioButton7 = new RadioButton(this);
        radioButton7.setText("1000元");
        radioButton7.setTextColor(0xFF000000);
        radioButton8 = new RadioButton(this);
        radioButton8.setText("2000元");
        radioButton8.setTextColor(0xFF000000);
        radioButton9 = new RadioButton(this);
        radioButton9.setText("3000元");
        radioButton9.setTextColor(0xFF000000);
        amountEditText = new EditText(this);

        TextView title_amount = new TextView(this);
        title_amount.setText("请选择充值额度");
        title_amount.setId(1);
        RelativeLayout.LayoutParams amtparam = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
        amtparam.setMargins(5, 5,5,5);
        relayout_pay_info.addView(title_amount,amtparam);

        RelativeLayout.LayoutParams alibankparam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);

        alibankparam.setMargins(5, 5,5,5);
        alibankparam.addRule(RelativeLayout.BELOW, 1);

        if(isHolizontal){

            mRadioGroup1.addView(radioButton1);
            mRadioGroup1.addView(radioButton4);
            mRadioGroup1.addView(radioButton7);
        }else{

            mRadioGroup1.addView(radioButton1);
            mRadioGroup1.addView(radioButton3);
            mRadioGroup1.addView(radioButton5);
            mRadioGroup1.addView(radioButton7);
            mRadioGroup1.addView(radioButton9);
        }
        mRadioGroup1.setId(2);
        relayout_pay_info.addView(mRadioGroup1,alibankparam);

        RelativeLayout.LayoutParams alibankparam2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);

        alibankparam2.setMargins(5, 5,5,5);
        alibankparam2.addRule(RelativeLayout.BELOW, 1);
        alibankparam2.addRule(RelativeLayout.RIGHT_OF, 2);

        if(isHolizontal){

            mRadioGroup2.addView(radioButton2);
            mRadioGroup2.addView(radioButton5);
            mRadioGroup2.addView(radioButton8);
        }else{

            mRadioGroup2.addView(radioButton2);
            mRadioGroup2.addView(radioButton4);
            mRadioGroup2.addView(radioButton6);
            mRadioGroup2.addView(radioButton8);
        }
        mRadioGroup2.setId(3);
        relayout_pay_info.addView(mRadioGroup2,alibankparam2);
        if(isHolizontal){
            RelativeLayout.LayoutParams alibankparam3 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);

            alibankparam3.setMargins(5, 5,5,5);
            alibankparam3.addRule(RelativeLayout.BELOW, 1);
            alibankparam3.addRule(RelativeLayout.RIGHT_OF, 3);

            mRadioGroup3.addView(radioButton3);
            mRadioGroup3.addView(radioButton6);
            mRadioGroup3.addView(radioButton9);
            mRadioGroup3.setId(4);
            relayout_pay_info.addView(mRadioGroup3,alibankparam3);
        }
        //-----------------------------------------------------

        RelativeLayout.LayoutParams amtlayout = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        amtlayout.setMargins(5, 5,5, 5);
        // Placed below group 1 (id 2), the taller column in portrait.
        amtlayout.addRule(RelativeLayout.BELOW, 2);

        TextView amttitle = new TextView(this);
        amttitle.setText("您将充值");
        amttitle.setId(5);

        relayout_pay_info.addView(amttitle,amtlayout);

        RelativeLayout.LayoutParams amt_editlayout = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        amt_editlayout.setMargins(5, 5,5, 5);
        amt_editlayout.addRule(RelativeLayout.BELOW, 2);
        amt_editlayout.addRule(RelativeLayout.RIGHT_OF, 5);
        // As in init_pay_quick, setText comes before addTextChangedListener, so the starting value
        // is not passed to amountWatcher.
        amountEditText.setText(String.valueOf(price));
        amountEditText.setWidth(200);
        amountEditText.setPadding(30, 0, 0, 0);
        amountEditText.setId(6);
        amountEditText.addTextChangedListener(amountWatcher);
        amountEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        relayout_pay_info.addView(amountEditText,amt_editlayout);

        RelativeLayout.LayoutParams yuan_layout = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        yuan_layout.setMargins(5, 5, 5, 5);
        yuan_layout.addRule(RelativeLayout.BELOW, 2);
        yuan_layout.addRule(RelativeLayout.RIGHT_OF, 6);
        TextView yuan = new TextView(this);
        yuan.setText("元");
        relayout_pay_info.addView(yuan,yuan_layout);

        TextView info = new TextView(this);
        info.setText(ResourceUtil.getResourceId(this,"string","syp_text_info"));
        RelativeLayout.LayoutParams infoparam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        infoparam.addRule(RelativeLayout.BELOW, 6);
        infoparam.addRule(RelativeLayout.ALIGN_LEFT, 1);
        relayout_pay_info.addView(info,infoparam);
        payOkButton.setText("确认无误后去支付宝付款");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d("PayDebug","屏幕发生变化 ");
        resetPayTypelable(selectedIndex + 100);
    }

    /**
     * Index of the chosen tab, set from the clicked view id in resetPayTypelable and read by
     * buildHeaders and onConfigurationChanged.
     */
    int selectedIndex;
    /**
     * Position of the chosen bank; buildWebIntent compares it with bindIdCount.
     */
    int selectedBankIndex;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        payHelper = new LoadingDialog(this);
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        // Row sizes scale with the display height using integer math: a 1200-pixel screen gives
        // 200, 160 and 120.
        int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        Log.d("xx",">>>>screenHeight"+screenHeight);
        rowHeight = screenHeight*100/600;
        inputHeight = screenHeight*80/600;
        cardRowHeight = screenHeight*60/600;
        // Both TelephonyManager reads need the READ_PHONE_STATE permission, and the subscriber id
        // may be null.
        imsi = tm.getSubscriberId();
        Log.i("IMSI", imsi +">>>");
        imei = tm.getDeviceId();
        Log.i("IMEI", imei+"<<<");
        Intent intent = getIntent();
        callbackId = intent.getLongExtra("callback_id",-1);
        nickName = intent.getStringExtra("userName");
        uid = intent.getStringExtra("uid");
        extension = intent.getStringExtra("extension");
        channel = intent.getStringExtra("channel");
        gameId = intent.getStringExtra("gameId");
        customTradeNum = intent.getStringExtra("customTradeNum");
        // The Intent price is in hundredths of a yuan and is truncated to whole yuan: 1999 becomes
        // 19, and anything under 100 becomes 0.
        price = Integer.parseInt(intent.getStringExtra("price"))/100;
        goodsName = intent.getStringExtra("goodsName");
        goodsId = intent.getStringExtra("goodsId");
        goodsNum = intent.getStringExtra("goodsNum");
        exchangeRate = Integer.parseInt(intent.getStringExtra("exchangeRate"));

        PayInfo payInfo = PaySdk.getInstance().getGameInfo();
        imei = payInfo.getImei();
        brand = payInfo.getBrand();
        model = payInfo.getModel();
        mobile = payInfo.getMobile();
        serverId = payInfo.getAppServerId();
        subChannel = payInfo.getAppSubChannel();
        moneyUnit = payInfo.getAppMoneyUnit();
        // A missing unit falls back to 游戏币 so the order text never shows null.
        if(moneyUnit==null){
            moneyUnit="游戏币";
        }
        // The content view comes first, then initData before initView: initView looks up views in
        // this layout and loops over the arrays that initData fills.
        setContentView(ResourceUtil.getResourceId(this,"layout","syvevan_pay"));
        initData();
        initRecourse();
        initView();
        //设置回调函数
        this.sdkCallback = CallbackRegistry.unregister(callbackId);
        instance = this;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        try {
            // Any exception while restoring saved view state is caught and dropped, which leaves
            // the views as onCreate built them.
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {
        }
    }

    /**
     * Empty hook called in onCreate between initData and initView.
     */
    protected void initRecourse() {


    }
    /**
     * Built once when the activity is constructed, with this activity as argument; initView
     * attaches them to the pay and back buttons.
     */
    protected View.OnClickListener btn_pay_OnClickListener = new PayClickListener(this);
    protected View.OnClickListener btn_backGame_OnClickListener = new BackGameClickListener(this);


    String pendingInfo ="";


    /**
     * onCreate replaces this with the subscriber id, which may be null.
     */
    String imsi = "";

    /**
     * Pay type codes: resetPayTypelable switches on them to pick a panel, and buildHeaders sends
     * the selected one as payWay with a leading 0.
     */
    final int alipayType= 67;
    final int mobileCardType= 52;
    final int unicomCardType= 53;
    final int telecomCardType= 51;
    final int bankCardType= 5;
    final int creditCardType= 6;
    final int quickPayType= 66;
    final String logTag = "PayDebug";
    /**
     * Fills the user, amount and rate lines from nickName, price, exchangeRate and moneyUnit. e.g.
     * a price of 50 with rate 10 shows 金额：50元 = 500 followed by moneyUnit, and 充值比例 1:10.
     */
    public void updateOrderInfo(int orderAmount){
        userNameView.setText("用户："+nickName);
        payAmountView.setText("金额："+price+"元" + " = " + (price * exchangeRate) + moneyUnit);
        goodsInfoView.setText("(充值比例 1:"+exchangeRate+")");
    }


    /**
     * Turns a tab view id back into an index (id minus 100), marks only that tab as selected and
     * builds its panel. Ids outside 100 to 104 throw ArrayIndexOutOfBoundsException.
     */
    public void resetPayTypelable(int clickPayTypeId){
        Log.d("PayDebug", "clickPayType id =" + clickPayTypeId);
        int leng = payTypeViews.length;
        for(int i=0;i<leng;i++){
            // Every tab gets the unselected background first, so only the clicked one ends up
            // marked.
            payTypeViews[i].setBackgroundResource(ResourceUtil.getResourceId(this,"drawable","syvevan_pay_type_unselect"));
        }
        selectedIndex = clickPayTypeId-100;
        payTypeViews[selectedIndex].setBackgroundResource(ResourceUtil.getResourceId(this, "drawable", "syvevan_pay_type_select"));
        // e.g. id 101 gives index 1 and code 52, which builds the mobile card form.
        int selectType = payTypeCodes[selectedIndex];
        if(selectType==alipayType){

            init_pay_zhifubao();
        }else if(selectType==mobileCardType){
            init_pay_recharge_card("请使用移动冲值卡冲值");
        }else if(selectType==unicomCardType){
            init_pay_recharge_card("请使用联通冲值卡冲值");
        }else if(selectType==telecomCardType){
            init_pay_recharge_card("请使用电信冲值卡冲值");
        }else if(selectType==bankCardType){
            init_pay_bankCard();
        }else if(selectType==creditCardType){
            init_pay_CreditCard();
        }
        else if(selectType==quickPayType){
            // The quick pay panel is not built here: a loading dialog is shown and PayWaitTask
            // runs on a new thread.
            payHelper.startLoading();
            Thread payWaitThread = new Thread(new PayWaitTask(this));
            payWaitThread.start();
        }
    }
    public static final int MSG_LOADING_BINGCARD_COMPLETE = 1;
    /**
     * Handler built with this activity when the activity is constructed; message codes 1 to 4 are
     * defined above.
     */
    public Handler handler = new PayHandler(this);

    /**
     * Replaced on each init_pay_recharge_card call and null until the first card form is built.
     */
    EditText cardNoEditText;
    EditText cardPwdEditText;
}
