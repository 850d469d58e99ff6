/*
 * Draws a seven-day income line chart whose dimensions come from the screen rather than the
 * layout. initPaints fixes every size from the display metrics. setData turns daily amounts into
 * WealthData points carrying screen coordinates, a date and an income label. onDraw then paints
 * the guide lines, segments, points, title, end dates and a tip box for the chosen point. A touch
 * picks a point through chooseNearestPoint, which flips isChosen on the data and invalidates.
 * onDraw records the point it drew as chosen in drawnChosenIndex and places the tip from that.
 */
package com.lorvono.ttwg.ui.mine.wealth;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.lorvono.ttwg.bean.common.WealthData;
import com.lorvono.ttwg.bean.response.UserTradeLiquidityResponse;
import com.qlq.ly.R;
import com.lorvono.ttwg.base.util.CalendarUtils;
import com.lorvono.ttwg.base.util.DensityUtil;
import com.lorvono.ttwg.core.format.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 绘制自定义折线图。
 */
public class WealthView extends View {

    /**
     * Tip box height, a quarter of contentHeight.
     */
    private int tipHeight;

    /**
     * Tip box width, a third of contentWidth.
     */
    private int tipWidth;

    /**
     * Left inset of the tip text inside the box, a twentieth of tipWidth.
     */
    private int tipPadding;

    /**
     * 自定义view的整体宽高
     */
    private int viewWidth;

    /**
     * Screen height in pixels; only used to derive contentHeight.
     */
    private int viewHeight;

    private int contentWidth;

    /**
     * The view's measured height, and the base for the margins and tip height.
     */
    private int contentHeight;

    /**
     * 上无效、下无效
     */
    private float topMargin;

    private float bottomMargin;

    /**
     * 左右padding
     */
    private float leftPadding;

    private float rightPadding;

    /**
     * 折线图外框。
     */
    private float chartLeft;

    private float chartRight;

    /**
     * Equal to topMargin; the top band above it holds the title.
     */
    private float chartTop;

    /**
     * contentHeight minus bottomMargin; zero-income points sit on this line and the dates sit
     * below it.
     */
    private float chartBottom;

    /**
     * 相邻的两个点的x轴之间的距离
     */
    private float stepWidth;

    /**
     * 曲线拐点的半径
     */
    private float pointRadius;

    private String titleText;

    private Paint blackPaint = new Paint();

    /**
     * 未选中拐点的纵线画笔
     */
    private Paint grayPaint = new Paint();

    /**
     * 选中拐点的纵线画笔
     */
    private Paint redPaint = new Paint();

    /**
     * 绘制折线的画笔
     */
    private Paint strokePaint = new Paint();

    /**
     * 绘制曲线拐点的画笔
     */
    private Paint pointPaint = new Paint();

    /**
     * 曲线选中的拐点的颜色
     */
    private Paint chosenPointPaint = new Paint();

    /**
     * 绘制提示区域矩形画笔
     */
    private Paint tipPaint = new Paint();

    /**
     * 绘制提示区域文字的画笔
     */
    private Paint tipTextPaint = new Paint();

    /**
     * 绘制日期数目
     */
    private int pointCount = 7;

    /**
     * 绘制所需要的数据
     */
    private ArrayList<WealthData> wealthData = new ArrayList<WealthData>();

    /**
     * 选中的拐点索引
     */
    private int chosenIndex = -1;

    /**
     * Index of the point onDraw last drew as chosen. It is -1 until a chosen point is drawn, and
     * only setData resets it.
     */
    private int drawnChosenIndex = -1;

    public WealthView(Context context, AttributeSet attrs, int defStyle) {
        // Every constructor ends here, so the paints and all dimensions are set once, at
        // construction.
        super(context, attrs, defStyle);
        initPaints();
    }

    public WealthView(Context context) {
        this(context, null);
    }

    public WealthView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Sizes come from the display metrics, not the view's own bounds. For example, a 1080 x 1920
     * screen gives contentHeight 480, margins of 96, first paddings of 54, pointRadius 21 and a
     * 360 x 120 tip box.
     */
    private void initPaints() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        {
            viewHeight = metrics.heightPixels;
            viewWidth = metrics.widthPixels;

            contentWidth = viewWidth; // 背景内容宽度与view的宽度一样
            contentHeight = viewHeight / 4; // 背景内容高度为整体高度的1/4

            // Integer division happens before the value is stored as float; for example, 480 / 5 =
            // 96.
            topMargin = contentHeight / 5;
            bottomMargin = contentHeight / 5;

            leftPadding = viewWidth / 20;
            rightPadding = viewWidth / 20;

            pointRadius = viewWidth / 50;

            tipHeight = contentHeight / 4;
            tipWidth = contentWidth / 3;
            tipPadding = tipWidth / 20;

            // stepWidth splits the padded width into seven parts. The paddings are then recomputed
            // so that the six gaps between seven points are centred. With a width of 1080, the
            // step is (1080 - 108) / 7 ≈ 138.9 and the new padding is (1080 - 833.1) / 2 ≈ 123.4.
            stepWidth = (viewWidth - leftPadding - rightPadding) / pointCount;
            leftPadding = rightPadding = (viewWidth - (stepWidth * (pointCount - 1))) / 2;

            // With contentHeight 480, the plot runs from y 96 to y 384.
            chartTop = topMargin;
            chartBottom = contentHeight - bottomMargin;

            chartLeft = leftPadding;
            chartRight = viewWidth - rightPadding;

        }
        blackPaint.setColor(Color.BLACK);
        grayPaint.setColor(Color.GRAY);
        strokePaint.setColor(Color.GRAY);
        redPaint.setColor(Color.RED);
        pointPaint.setColor(Color.GRAY);
        chosenPointPaint.setColor(Color.RED);
        tipPaint.setColor(Color.WHITE);
        tipTextPaint.setColor(Color.BLACK);

        blackPaint.setAntiAlias(true);
        grayPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        pointPaint.setAntiAlias(true);
        tipPaint.setAntiAlias(true);
        tipTextPaint.setAntiAlias(true);

        strokePaint.setStyle(Paint.Style.STROKE);

        // tipPaint needs a text size because it also draws the title and the end dates.
        tipPaint.setTextSize(DensityUtil.dpToPx(getContext(), 14.0F));
        tipTextPaint.setTextSize(DensityUtil.dpToPx(getContext(), 14.0F));
        titleText = getContext().getString(R.string.title_7_days_income);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 计算日期
        long nowTime = System.currentTimeMillis() - 1000 * 60 * 60 * 24;
        // The right end is yesterday (now minus one day) and the left end is six days earlier,
        // which matches how setData dates the points.
        String todayDate = CalendarUtils.formatRelativeMonthDay(nowTime);
        String firstDate = CalendarUtils.formatRelativeMonthDay(nowTime - ((pointCount - 1) * 24 * 3600 * 1000));
        int pointsCount = wealthData.size();
        for (int i = 0; i < pointsCount; i++) {
            WealthData data = wealthData.get(i);
            float pointX = data.getPointX();
            // Every point gets a full-height vertical guide, drawn red for the chosen point.
            if (data.isChosen()) {
                canvas.drawLine(pointX, chartTop, pointX, chartBottom, redPaint);
            } else {
                canvas.drawLine(pointX, chartTop, pointX, chartBottom, grayPaint);
            }
            Path path = new Path();
            // Each segment joins a point to the next one, so the last point starts no segment.
            if (i < pointsCount - 1) {
                WealthData nextData = wealthData.get(i + 1);
                path.moveTo(data.getPointX(), data.getPointY());
                path.lineTo(nextData.getPointX(), nextData.getPointY());
                canvas.drawPath(path, strokePaint);
            }
            float pointY = data.getPointY();
            if (data.isChosen()) {
                // Remembered so that the tip drawn after the loop belongs to this point.
                drawnChosenIndex = i;
                canvas.drawCircle(pointX, pointY, pointRadius, chosenPointPaint);
            } else {
                canvas.drawCircle(pointX, pointY, pointRadius, pointPaint);
            }
            // 绘制标题和最底下的日期
            Paint.FontMetrics fm = tipPaint.getFontMetrics();
            float textHeight = fm.bottom - fm.top;
            // Centres the title vertically in the top margin band. Half of the space left after
            // the text height is taken off chartTop, and fm.bottom turns that bottom edge into a
            // baseline.
            float textYBottom = chartTop - (chartTop - textHeight) / 2 - fm.bottom;

            // Only the first point carries the title and the left date; both dates use a baseline
            // 1.25 text heights below chartBottom.
            if (i == 0) {
                canvas.drawText(titleText, pointX - (tipPaint.measureText(titleText) / 2), textYBottom, tipPaint);
                canvas.drawText(firstDate, pointX - (tipPaint.measureText(firstDate) / 2), chartBottom + textHeight
                        + (textHeight / 4), tipPaint);
            }
            if (i == pointsCount - 1) {
                canvas.drawText(todayDate, pointX - (tipPaint.measureText(todayDate) / 2),
                        chartBottom + textHeight + (textHeight / 4), tipPaint);
            }

        }
        if (drawnChosenIndex != -1) {
            // 绘制选中拐点的提示
            WealthData data = wealthData.get(drawnChosenIndex);
            if (data != null) {
                float pointY = data.getPointY();
                float pointX = data.getPointX();
                String date = data.getDate();
                String income = data.getIncome();
                // With tipWidth 360, this is 30 px; the division is done in integers.
                float triPadding = tipWidth / 12;
                float rectLeft;
                float rectRight;
                float rectTop;
                float rectBottom;
                float triTop;
                float triBottom;
                // A point in the lower half of the plot gets its box above it; otherwise the box
                // goes below. In both cases the triangle overlaps the box edge by 2 px and reaches
                // toward the marker.
                if (pointY >= chartBottom - ((chartBottom - chartTop) / 2)) {
                    rectTop = pointY - tipHeight - pointRadius - triPadding;
                    rectBottom = pointY - pointRadius - triPadding;
                    triTop = rectBottom - 2;
                    triBottom = rectBottom + triPadding;
                } else {
                    rectTop = pointY + pointRadius + triPadding;
                    rectBottom = pointY + tipHeight + pointRadius + triPadding;
                    triTop = rectTop + 2;
                    triBottom = rectTop - triPadding;
                }
                float triLeft;
                float triRight;
                // Indices 0 to 3 (the left four of seven) open the box to the right of the point,
                // and the rest open it to the left, keeping the box toward the centre.
                if (drawnChosenIndex <= 3) {
                    rectLeft = pointX + (pointRadius / 2);
                    rectRight = pointX + (pointRadius / 2) + tipWidth;
                    triLeft = rectLeft;
                    triRight = rectLeft + triPadding;
                } else {
                    rectLeft = pointX - (pointRadius / 2) - tipWidth;
                    rectRight = pointX - (pointRadius / 2);
                    triLeft = pointX - (pointRadius / 2);
                    triRight = triLeft - triPadding;
                }
                canvas.drawRect(rectLeft, rectTop, rectRight, rectBottom, tipPaint);
                // 绘制日期和收益
                Paint.FontMetrics tiptextFm = tipTextPaint.getFontMetrics();
                float tipTextHeight = tiptextFm.bottom - tiptextFm.top;
                // textBeginY is used as an offset from the box's middle: the date baseline sits
                // half of it above the middle, and the income baseline a full offset below.
                float textBeginY = (tipHeight / 2) - ((tipHeight / 2 - tipTextHeight) / 2) - tiptextFm.bottom;
                canvas.drawText(date, rectLeft + tipPadding, rectTop + (tipHeight / 2) - (textBeginY / 2), tipTextPaint);
                canvas.drawText(income, rectLeft + tipPadding, rectTop + (tipHeight / 2) + textBeginY, tipTextPaint);
                // 绘制尖端
                Path trianglePath = new Path();
                // A right triangle: its vertical leg runs at triLeft from triBottom to triTop, and
                // its horizontal leg runs along triTop to triRight.
                trianglePath.moveTo(triLeft, triBottom);
                trianglePath.lineTo(triLeft, triTop);
                trianglePath.lineTo(triRight, triTop);
                trianglePath.close();
                canvas.drawPath(trianglePath, tipPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming specs are ignored; the size is always the screen width by a quarter of the
        // screen height.
        setMeasuredDimension(viewWidth, contentHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float motionX = event.getX();
        // Only ACTION_DOWN selects a point. Returning true consumes the down event, so the view
        // keeps receiving the rest of the gesture.
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            chooseNearestPoint(motionX);
            break;
        }
        return true;
    }

    /**
     * A touch hits a point when it lies within two radii of it horizontally, and the first match
     * in list order wins. For example, with radius 21, a point at x 123 accepts touches from 81 to
     * 165. A miss changes nothing, and touching the point that is already chosen neither clears it
     * nor redraws.
     */
    private void chooseNearestPoint(float motionX) {
        int size = wealthData.size();
        int motionIndex = -1;
        for (int i = 0; i < size; i++) {
            WealthData data = wealthData.get(i);
            if ((data.getPointX() - (pointRadius * 2)) <= motionX && motionX <= (data.getPointX() + (pointRadius * 2))) {
                motionIndex = i;
                data.setIsChosen(true);
                break;
            }
        }
        if (motionIndex != -1) {
            // The previous point is cleared, so only the newly chosen WealthData keeps isChosen.
            if (chosenIndex != -1 && chosenIndex != motionIndex) {
                WealthData chosenData = wealthData.get(chosenIndex);
                chosenData.setIsChosen(false);
            }
            if (chosenIndex != motionIndex) {
                invalidate();
                chosenIndex = motionIndex;
            }
        }
    }

    /**
     * 设置曲线上的拐点数据。
     * 
     * @param tradeLiquidityList
     *            可能为空。如果数据不足7天，则补足7天。如果没有数据，则置为0
     */
    public void setData(List<UserTradeLiquidityResponse.TradeLiquidityData.TradeLiquidity> tradeLiquidityList) {
        // Rebuilds every point from scratch and drops any selection.
        wealthData.clear();
        chosenIndex = drawnChosenIndex = -1;
        int count = 0;
        if (tradeLiquidityList != null) {
            count = tradeLiquidityList.size();
        }
        // 计算7天的日期
        long nowTime = System.currentTimeMillis() - 1000 * 60 * 60 * 24;
        // With no data, draws seven flat points at chartBottom, since chartTop plus the plot
        // height equals it (96 + 288 = 384 in the example). Each is labelled with zero income.
        if (count == 0) {// 如果没有数据则直接补足7天数据
            String date;
            for (int i = 0; i < pointCount; i++) {
                WealthData data = new WealthData();
                data.setPointX(chartLeft + i * stepWidth);
                data.setPointY(chartTop + 1f * (contentHeight - topMargin - bottomMargin));
                // Point i is dated pointCount - i - 1 days before yesterday, so index 0 is six
                // days earlier and index 6 is yesterday.
                date = CalendarUtils.formatRelativeChineseDate(nowTime - (pointCount - i - 1) * 24 * 3600 * 1000);
                data.setDate(date);
                data.setIncome(getContext().getString(R.string.text_make_income, PriceFormatter.format(0L)));
                wealthData.add(data);
            }
            invalidate();
        } else {
            // 求出最大值
            long max = 0;
            // The largest amount sets the vertical scale; it starts at 0.
            int listSize = tradeLiquidityList.size();
            for (int i = 0; i < listSize; i++) {
                UserTradeLiquidityResponse.TradeLiquidityData.TradeLiquidity tradeLiquidity = tradeLiquidityList.get(i);
                long money = tradeLiquidity.getMoney();
                max = (money > max) ? money : max;
            }
            // With fewer than seven entries, the entries fill the leftmost slots and the rest are
            // padded as zero days. For example, three entries leave indices 3 to 6 as padding.
            if (count < pointCount && count > 0) {
                String date;
                for (int i = 0; i < count; i++) {
                    // 设置一个有数据的节点
                    WealthData data = new WealthData();
                    data.setPointX(chartLeft + i * stepWidth);
                    float pointY;
                    if (max != 0) {
                        // The maximum maps to chartTop and zero maps to chartBottom. For example,
                        // with max 500, money 250 gives 96 + 0.5 × 288 = 240.
                        pointY = chartTop + (1f - (float) tradeLiquidityList.get(i).getMoney() / (float) max)
                                * (contentHeight - topMargin - bottomMargin);
                    } else {
                        // When max stays 0, every point lies on chartBottom and the division is
                        // skipped.
                        pointY = chartTop + 1f * (contentHeight - topMargin - bottomMargin);
                    }
                    data.setPointY(pointY);
                    date = CalendarUtils.formatRelativeChineseDate(nowTime - (pointCount - i - 1) * 24 * 3600 * 1000);
                    data.setDate(date);
                    data.setIncome(getContext().getString(R.string.text_make_income,
                            PriceFormatter.format(tradeLiquidityList.get(i).getMoney())));
                    wealthData.add(data);
                }
                // The padding slots continue the same x steps and dates, with zero income.
                for (int j = count; j < pointCount; j++) {
                    WealthData data = new WealthData();
                    data.setPointX(chartLeft + j * stepWidth);
                    data.setPointY(chartTop + 1f * (contentHeight - topMargin - bottomMargin));
                    date = CalendarUtils.formatRelativeChineseDate(nowTime - (pointCount - j - 1) * 24 * 3600 * 1000);
                    data.setDate(date);
                    data.setIncome(getContext().getString(R.string.text_make_income, PriceFormatter.format(0L)));
                    wealthData.add(data);
                }
                invalidate();
            } else {
                // With seven or more entries, there is one point per entry and no padding, scaled
                // the same way.
                for (int i = 0; i < count; i++) {
                    WealthData data = new WealthData();
                    data.setPointX(chartLeft + i * stepWidth);
                    float pointY;
                    if (max != 0) {
                        pointY = chartTop + (1f - (float) tradeLiquidityList.get(i).getMoney() / (float) max)
                                * (contentHeight - topMargin - bottomMargin);
                    } else {
                        pointY = chartTop + 1f * (contentHeight - topMargin - bottomMargin);
                    }
                    data.setPointY(pointY);
                    String date = CalendarUtils.formatRelativeChineseDate(nowTime - (pointCount - i - 1) * 24 * 3600
                            * 1000);
                    data.setDate(date);
                    data.setIncome(getContext().getString(R.string.text_make_income,
                            PriceFormatter.format(tradeLiquidityList.get(i).getMoney())));
                    wealthData.add(data);
                }
                invalidate();
            }

        }

    }
}
