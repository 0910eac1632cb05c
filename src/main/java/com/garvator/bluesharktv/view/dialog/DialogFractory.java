/*
 * Static methods that each assemble one kind of dialog through the fluent DialogBuilder chain:
 * pick content (a layout id or an inflated View), open a config block, set theme, text, buttons
 * and visibility, close the block and call build. Several methods inflate a layout first and wire
 * its own close views to the builder the chain produces, so those listeners only use the builder
 * when tapped, after build has run. The picker dialogs (date wheel, city, bank) read their
 * selection only inside the ok listener and write it back into a caller-supplied TextView, entity
 * or cell. No state is kept between calls, and each call builds a new dialog.
 */
package com.garvator.bluesharktv.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.util.ScreenUtils;
import com.garvator.bluesharktv.home.network.entity.HomeHotEntityNew;
import com.garvator.bluesharktv.listener.TouchListeners;
import com.garvator.bluesharktv.my.network.entity.BankAuthEntity;
import com.garvator.bluesharktv.my.network.entity.MyInfoEntity;
import com.garvator.bluesharktv.my.view.BankPicker;
import com.garvator.bluesharktv.my.view.BankViewCellStyle;
import com.garvator.bluesharktv.my.view.CityPickerLayout;
import com.garvator.bluesharktv.my.view.DefaultViewCellStyle;
import com.garvator.bluesharktv.activity.RegisterActivity;
import com.garvator.bluesharktv.navigation.AppUtils;
import com.garvator.bluesharktv.view.dateselect.WheelMain;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Dialog生产工厂
 */
public class DialogFractory {

    /**
     * 创建带有两个按钮的样式的对话框
     * @param context
     * @param cancel_l
     */
    public static void createDialogStyle1(Context context, View.OnClickListener cancel_l){
        // The caller's listener goes to the ok button and cancel gets null, so both buttons keep
        // DialogBuilder's default labels; the prompt text is fixed.
        DialogBuilder.Builder(context)
                //使用自定义样式文件
                .content(R.layout.layout_dialog_textview)
                .beginConfig()
                .theme(R.style.DialogCenter)
                .text("确认要取消么？")
                .ok(cancel_l)
                .cancel(null)
                .endConfig()
                .build();
    }
    /**
     * 创建带有两个按钮的样式的对话框
     * @param context
     * @param title
     * @param cancel_l
     * @param ok_l
     */
    public static void createDialogStyle1(Context context, int title,
                                          View.OnClickListener cancel_l, View.OnClickListener ok_l){
        // Note the pairing: ok_l is attached to the button labelled 放弃 and cancel_l to the one
        // labelled 保存, so the cancel slot carries the save action; title is a resource id passed
        // to text, not to title.
        DialogBuilder.Builder(context)
                //使用自定义样式文件
                .content(R.layout.layout_dialog_textview)
                .beginConfig()
                .theme(R.style.DialogCenter)
                .text(title)
                .ok("放弃",ok_l)
                .cancel("保存", cancel_l)
                .endConfig()
                .build();
    }

    /**
     * 输出提示信息
     * @param context
     * @param mess
     */
    public static void createDialogStyle2(Context context, String mess){
        // Only a cancel button labelled 确定 is configured, with no listener, so the dialog serves
        // as a one-button notice.
        DialogBuilder.Builder(context)
                //使用自定义样式文件
                .content(R.layout.layout_dialog_textview)
                .beginConfig()
                .theme(R.style.DialogCenter)
                .text(mess)
                .cancel("确定", null)
                .endConfig()
                .build();
    }

    /**
     * 创建自定义VIEW的对话框
     * @param context
     * @param view 自定义View
     */
    public static DialogBuilder.IDialogBuilder createDialogStyle3(Context context, View view,View.OnClickListener cancel_l){
        // The builder is kept in a local so it can be returned; this chain sets no ok button and
        // outside touches do not cancel, so callers hold the returned builder to close the dialog
        // themselves.
        final DialogBuilder.IDialogBuilder builder = DialogBuilder.Builder(context);
        builder.content(view) //使用自定义样式文件
                .beginConfig()
                .theme(R.style.DialogCenter)
                .canceledOnTouchOutside(false)
                .cancel(cancel_l)
                .endConfig()
                .build();
        return builder;
    }

    /**
     * 开启宝箱提示对话框
     * @param context
     */
    public static void createDialogStyle4(final Context context){
        // The layout is inflated before the chain runs so its delete and ok views can be wired
        // first; their listeners capture the builder but only call it when clicked, after build
        // has run.
        View view = View.inflate(context, R.layout.ly_dialog_record,null);
        final DialogBuilder.IDialogBuilder builder = DialogBuilder.Builder(context);
        TextView text = (TextView) view.findViewById(R.id.text);
        // Html.fromHtml turns the inline font tags into a Spanned, giving the middle phrase its
        // own color.
        text.setText(Html.fromHtml("<font color=\"#ffffff\">进入任意房间，</font><font color=\"#ff7132\">停留10分钟</font><font color=\"#ffffff\">可开启宝箱</font>"));
        // The shared touch listener is applied to the close control in addition to its click
        // listener.
        view.findViewById(R.id.delete).setOnTouchListener(TouchListeners.getTouchListener());
        view.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismissDialog();
            }
        });
        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismissDialog();
            }
        });

        // Buttons are hidden, so the delete and ok views inside the layout are the on-screen ways
        // to close it. Width uses integer math with the multiply first: a 1080-pixel screen gives
        // 1080*8 = 8640, then /10 = 864 pixels, whereas evaluating 8/10 first would give 0.
        builder.content(view) //使用自定义样式文件
                .beginConfig()
                .theme(R.style.DialogCenter)
                .gravity(Gravity.CENTER)
                .hide(DialogBuilder.HIDE_BUTTONS)
                .width(ScreenUtils.getScreenWidth(context) * 8/10)
                .endConfig()
                .build();



    }
    /**
     * 主播对话框
     * @param context
     */
    public static void createDialogStyle5(Context context){
        View view = View.inflate(context, R.layout.layout_dialog_anchor,null);

        // Here build's return value is stored as a DialogBuilder and the close listener is
        // attached afterwards; the listener only needs that object when tapped.
        final DialogBuilder builder = DialogBuilder.Builder(context)
                .content(view) //使用自定义样式文件
                .beginConfig()
                .title("分享到")
                .theme(R.style.DialogCenter)
                .hide(DialogBuilder.HIDE_BUTTONS)
                .endConfig()
                .build();



        view.findViewById(R.id.delete).setOnTouchListener(TouchListeners.getTouchListener());
        view.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });


    }

    /**
     * 使用时间选择滚轮
     * @param context 上下文
     * @param view 日期文本控件
     */
    public static void createDialogStyle6(Context context,final TextView view){
        View timepickerview = View.inflate(context, R.layout.layout_date, null);
        // WheelMain wraps the inflated date layout; its screenheight is set from the screen
        // metrics before initDateTimePicker is called with the starting date.
        final WheelMain wheelMain = new WheelMain(timepickerview);
        wheelMain.screenheight = ScreenUtils.getScreenMetrics(context).heightPixels;
        String time = view.getText().toString();
        Calendar calendar = Calendar.getInstance();
        int year,month,day;
        // An empty field starts the wheels at the current year, on January 1 (the month is
        // counted from zero).
        if (TextUtils.isEmpty(time)) {
            year = calendar.get(Calendar.YEAR);
            month = 0;
            day = 1;
        } else {
            // A non-empty field must hold three dash-separated integers in year-month-day order,
            // with the month shifted to zero-based, so a middle part of 3 becomes month 2. Fewer
            // parts throw ArrayIndexOutOfBoundsException and non-numeric parts
            // NumberFormatException, neither caught here.
            String[] date = time.split("-");
            year = Integer.parseInt(date[0]);
            month = Integer.parseInt(date[1]) - 1;
            day = Integer.parseInt(date[2]);
        }
        wheelMain.initDateTimePicker(year, month, day);

        DialogBuilder.Builder(context)
                //使用自定义样式文件
                .content(timepickerview)
                .beginConfig()
                .theme(R.style.DialogCenter)
                .ok(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The chosen date is read from the wheels only when ok is pressed and
                        // written into the same TextView the starting value was parsed from.
                        view.setText(wheelMain.getTime());
                    }
                })
                .title("日期选择")
                .cancel(null)
                .setContainerMarginsAndPaddings(0, 10)
                .endConfig()
                .build();
    }

    /**
     * 未登录失败对话框
     */
    public static void createDialogStyle7(final Context context, DialogInterface.OnDismissListener dimissListener){
        // The X-style layout supplies its own delete view; with the title hidden and outside
        // touches not cancelling, delete and the register button are the on-screen ways to leave.
        View view = View.inflate(context, R.layout.layout_dialog_textview_with_x,null);
        Spanned text = Html.fromHtml("<font color=\"#ffffff\">首次在蓝鲨APP注册登录就送</font><font color=\"#2BA1F1\">1Q币</font>");
        final DialogBuilder builder= DialogBuilder.Builder(context).content(view)
                .beginConfig()
                .theme(R.style.DialogCenter)
                .text(text)
                .hide(DialogBuilder.HIDE_TITLE)
                .canceledOnTouchOutside(false)
                .cancel("马上去注册", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(new Intent(context, RegisterActivity.class));
                    }
                })
                .endConfig()
                .build();
        view.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
        // The caller's dismiss listener is registered after build, so it is notified when the
        // dialog goes away, for example through the delete view.
        builder.setOnDismissListener(dimissListener);
    }

    /**
     * 宝箱未开对话框
     */
    public static void createDialogStyle8(final Context context, final HomeHotEntityNew hostEntity){
        // Same pattern as the previous method with a different layout: title hidden, outside
        // touches ignored, and the delete view closes through the builder.
        View view = View.inflate(context, R.layout.layout_dialog_textview_with_x_0,null);
        Spanned text = Html.fromHtml("<font color=\"#ffffff\">进入任意直播间可领取</font><font color=\"#2BA1F1\">1Q币</font>");
        final DialogBuilder builder= DialogBuilder.Builder(context).content(view)
                .beginConfig()
                .theme(R.style.DialogCenter)
                .text(text)
                .hide(DialogBuilder.HIDE_TITLE)
                .canceledOnTouchOutside(false)
                .ok("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .cancel("现在就去领", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.enterRandomHotRoom(context, hostEntity);
                    }
                })
                .endConfig()
                .build();
        view.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
    }

    /**
     * 宝箱领取成功
     */
    public static void createDialogStyle9(Context context){
        View view = View.inflate(context, R.layout.layout_dialog_textview_with_x_11,null);
        // The notice text uses literal newline characters to split into three lines; only an ok
        // button with no listener is set, and the delete view also closes the dialog.
        final DialogBuilder builder= DialogBuilder.Builder(context).content(view)
                .beginConfig()
                .theme(R.style.DialogCenter)
                .text("领取成功，等待发奖\nPS：进入任意直播间，还可额外领取其他宝箱\nPS：每个Q号仅可获得一次奖励，任何采取技术手段恶意刷取Q币的行为，一经发现取消所有奖励")
                .hide(DialogBuilder.HIDE_TITLE)
                .canceledOnTouchOutside(false)
                .ok(null)
                .endConfig()
                .build();
        view.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
    }

    /**
     * 城市选择
     * @param context
     */
    public static void createDialogStyle10(final Context context, final MyInfoEntity infoModel,final DefaultViewCellStyle cellStyle){
        LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.layout_citypicker, null);
        CityPickerLayout layout = (CityPickerLayout) view.findViewById(R.id.cityPickerLayout);
        // The picker is preselected with the entity's current province and city before the dialog
        // is built.
        layout.setSelected(infoModel.getProvince(),infoModel.getCity());
        DialogBuilder.Builder(context)
                //使用自定义样式文件
                .content(view)
                .beginConfig()
                .theme(R.style.DialogCenter)
                .ok(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On ok, city and province are copied into the entity, isUpdate marks it
                        // as changed, and the cell shows them joined by one space, so province A
                        // with city B displays as "A B".
                        CityPickerLayout layout = (CityPickerLayout) view.findViewById(R.id.cityPickerLayout);
                        infoModel.setCity(layout.getCity());
                        infoModel.setProvince(layout.getProvince());
                        infoModel.isUpdate = true;
                        cellStyle.setRightText(layout.getProvince() + " " + layout.getCity());
                    }
                })
                .title("城市选择")
                .cancel(null)
                .setContainerMarginsAndPaddings(0, 10)
                .endConfig()
                .build();
    }

    /**
     * 银行选择
     * @param context
     */
    public static void createDialogStyle11(Context context, final BankAuthEntity bankAuthEntity, final ArrayList<String> banklist, final BankViewCellStyle bankViewCellStyle){
        LayoutInflater inflater = LayoutInflater.from(context);

        final View view = inflater.inflate(R.layout.layout_bankpicker, null);
        // BankPicker is passed as a NumberPicker, so the divider helper below works on it through
        // NumberPicker's own fields.
        final BankPicker picker = (BankPicker) view.findViewById(R.id.numberPicker);
        setNumberPickerDividerColor(context,picker);

        final String[] namelist = new String[] { "中国工商银行", "中国农业银行", "中国银行","中国建设银行","中国邮政储蓄银行","招商银行" };
        // Displayed values are set while the range is still small, then max is set to length-1, so
        // the six names give values 0 through 5 and each value is a valid index into namelist.
        picker.setDisplayedValues(namelist);
        picker.setMinValue(0);
        picker.setMaxValue(namelist.length-1);

        DialogBuilder.Builder(context)
                //使用自定义样式文件
                .content(view)
                .beginConfig()
                .theme(R.style.DialogCenter)
                .ok(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getValue indexes namelist directly, which the 0..length-1 range keeps in
                        // bounds; the cell's prompt text is hidden once a bank is chosen.
                        bankAuthEntity.setBank(namelist[picker.getValue()]);
                        bankViewCellStyle.setRightText(bankAuthEntity.getBank());
                        bankViewCellStyle.hidePromptText();
                    }
                })
                .title("银行选择")
                .cancel(null)
                .setContainerMarginsAndPaddings(0, 10)
                .endConfig()
                .build();
    }

    /**
     * 银行对应城市选择
     * @param context
     */
    public static void createDialogStyle12(Context context, final BankAuthEntity bankAuthEntity, final BankViewCellStyle bankViewCellStyle){
        LayoutInflater inflater = LayoutInflater.from(context);
        // No preselection is applied here, so the picker opens at whatever CityPickerLayout shows
        // by default.
        final View view = inflater.inflate(R.layout.layout_citypicker, null);

        DialogBuilder.Builder(context)
                //使用自定义样式文件
                .content(view)
                .beginConfig()
                .theme(R.style.DialogCenter)
                .ok(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The selection is read on ok and stored as city and province on the bank
                        // entity, with the cell showing province and city separated by a space and
                        // its prompt hidden.
                        CityPickerLayout layout = (CityPickerLayout) view.findViewById(R.id.cityPickerLayout);
                        bankAuthEntity.setCity(layout.getCity());
                        bankAuthEntity.setProvince(layout.getProvince());
                        bankViewCellStyle.setRightText(layout.getProvince() + " " + layout.getCity());
                        bankViewCellStyle.hidePromptText();
                    }
                })
                .title("城市选择")
                .cancel(null)
                .setContainerMarginsAndPaddings(0, 10)
                .endConfig()
                .build();
    }

    /**
     * 银行分割线
     * @param context
     * @param picker
     */
    private static void setNumberPickerDividerColor(Context context, NumberPicker picker) {
        // Only NumberPicker's own declared fields are searched, which also covers subclasses such
        // as BankPicker; the field is matched by its private name.
        Field[] fields = NumberPicker.class.getDeclaredFields();
        for (Field pf : fields) {
            if (pf.getName().equals("mSelectionDivider")) {
                // setAccessible lifts Java's access check so the private field can be written.
                pf.setAccessible(true);

                try {
                    // The divider drawable is replaced with a ColorDrawable of R.color.white; any
                    // of the three caught exceptions is printed and otherwise ignored, leaving the
                    // picker's existing divider.
                    ColorDrawable colorDrawable = new ColorDrawable(context.getResources().getColor(R.color.white));
                    pf.set(picker, colorDrawable);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // Stops after the first match; if no field has that name the loop ends without
                // changing the picker.
                break;
            }

        }


    }

    /**
     * 显示原因，点击取消时关闭当前Activity
     */
    public static void createDialogStyle13(final Context context,String cause){
        // The cause is appended after a 原因: prefix; a null cause would appear as the text null
        // through string concatenation.
        DialogBuilder.Builder(context)
                .content(R.layout.layout_dialog_textview)
                .beginConfig()
                .theme(R.style.DialogCenter)
                .text("原因:"+cause)
                .ok("修改", null)
                .cancel("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((Activity)context).finish();
                    }
                })
                .endConfig()
                .build();

    }

}
