/*
 * Adjusts a goods quantity for plus and minus buttons and fits it to packaging, stock and purchase
 * limits. increase and decrease move by one getStep step. validateQuantity then passes the new
 * value to calcQuantity, which chooses a rule by minNum, and toasts the result code. calcByPiece
 * rounds to whole packs and turns a loose part of at least threshold percent of a case into a full
 * case, while calcByMiddle applies a 60 percent rule below one middle pack. checkLimit and
 * getEffectiveMin give the upper and lower bounds.
 */
package com.jalvera.eyg.tools;

import android.content.Context;

import com.jalvera.eyg.bean.goods.IGood;

import app.util.ToastUtils;

/**
 * 商品数量验证
 */
public class QuantityUtils {

    /**
     * Percent of a case (pieceNum) at which the loose part is rounded to a whole case;
     * calcByMiddle's decrease branch shadows it with its own local.
     */
    private static int threshold = 70;

    public static QuantityResult increase(Context context, IGood good, int quantity) {
        quantity += getStep(quantity, good, 1);
        return validateQuantity(context, good, quantity, 1);
    }

    public static QuantityResult decrease(Context context, IGood good, int quantity) {
        quantity -= getStep(quantity, good, -1);
        return validateQuantity(context, good, quantity, -1);
    }

    /**
     * The result is returned whatever its code; any exception from the toast is swallowed, and
     * code 0 shows nothing.
     */
    public static QuantityResult validateQuantity(Context context, IGood good, int quantity, int direction) {
        QuantityResult result = calcQuantity(good, quantity, direction);

        try {
            switch (result.code) {
                case 1:
                    ToastUtils.showToast(context, "该商品最大购买数量" + good.getStockNum());
                    break;
                case 2:
                    ToastUtils.showToast(context, "该产品购买量不能高于" + good.getMaxNum());
                    break;
                case 3:
                    ToastUtils.showToast(context, "商品数量不为中包装整数倍");
                    break;
                case 4:
                    ToastUtils.showToast(context, "购买量不得低于最低购买量");
                    break;
                case 5:
                    ToastUtils.showToast(context, "您所选择的数量已接近件装量，为避免拆零引起运输破损，系统自动调整为整件。");
                    break;
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * 计算每次加减的步长
     *
     * @return 步长
     */
    private static int getStep(int nowQuantity, IGood good, int direction) {
        //若为件中模式
        if (good.getMinNum() == 1) {

            // With minNum 1 the step is 1 below one middle pack and a whole middle pack from there
            // on. Going down, exactly middleNum still steps by 1. For example, with middleNum 10:
            // 10 up gives 20, 10 down gives 9, and 11 down gives 1.
            if (direction > 0) {
                if (nowQuantity < good.getMiddleNum())
                    //当未达到中包装进位时
                    return good.getMinNum();
                else //当达到或数量为中包装整数倍时
                    return good.getMiddleNum();
            } else {
                if (nowQuantity <= good.getMiddleNum()) return good.getMinNum();
                return good.getMiddleNum();
            }
        } else if (good.getMinNum() > 1) {
            return good.getMinNum();
        } else {
            return good.getMiddleNum();
        }
    }

    /**
     * 最低购买量
     */
    public static int getEffectiveMin(IGood good) {
        // minNum 0 makes one middle pack the minimum, otherwise minNum is used. Stock is applied
        // before maxNum, e.g. minNum 12 with stock 5 gives 5.
        int min = 0;
        if (good.getMinNum() == 0) {
            min = good.getMiddleNum();
        } else if (good.getMinNum() == 1) {
            min = good.getMinNum();
        } else {
            min = good.getMinNum();
        }

        if (min > good.getStockNum()) {
            return good.getStockNum();
        }
        if (min > good.getMaxNum()) {
            return good.getMaxNum();
        }
        return min;
    }

    /**
     * 计算低于整件阈值的最大包装倍数数量
     */
    public static int floorToPackage(IGood good) {
        int result = good.getPieceNum() * threshold / 100;
        if (good.getMinNum() > 1) {
            // Yields the largest pack multiple strictly below threshold percent of a case, the
            // pack being minNum when above 1, else middleNum. Flooring suffices when result was
            // truncated or is off a multiple, and one pack is taken off when result sits exactly
            // on the threshold. For example, pieceNum 100 with pack 10: 70 becomes 60; pieceNum 50
            // with pack 6: 35 floors to 30.
            if (result % good.getMinNum() > 0 || result * 100 < good.getPieceNum() * threshold) {
                return (result / good.getMinNum()) * good.getMinNum();
            } else {
                return (result / good.getMinNum()) * good.getMinNum() - good.getMinNum();
            }
        } else {
            if (result % good.getMiddleNum() > 0 || result * 100 < good.getPieceNum() * threshold) {
                return (result / good.getMiddleNum()) * good.getMiddleNum();
            } else {
                return (result / good.getMiddleNum()) * good.getMiddleNum() - good.getMiddleNum();
            }
        }
    }


    // 抽象：判断最大限制
    private static QuantityResult checkLimit(int quantity, IGood good) {
        QuantityResult result = new QuantityResult();
        // Null means the quantity is within both limits. Otherwise the value is the smaller limit,
        // with code 1 when stock binds (ties included) and 2 when maxNum does, e.g. max 50, stock
        // 30, quantity 40 gives code 1, value 30.
        if (quantity > good.getMaxNum() || quantity > good.getStockNum()) {
            if (good.getMaxNum() >= good.getStockNum()) {
                result.code = 1;
                result.value = good.getStockNum();
            } else {
                result.code = 2;
                result.value = good.getMaxNum();
            }
            return result;
        }
        return null;
    }

    /**
     * 按“整件 + 包装”计算数量
     */
    public static QuantityResult calcByPiece(IGood good, int quantity, int direction, int pack) {
        int pieceNum = good.getPieceNum();
        int piece = quantity / pieceNum;
        int remainder = quantity % pieceNum;
        int packCount = remainder / pack;
        int remainderPack = remainder % pack;

        if (direction > 0) {
            // 超出上限检查
            QuantityResult limitCheck = checkLimit(quantity, good);
            if (limitCheck != null) return limitCheck;

            // Rounds the loose part up to whole packs; quantity now holds only that loose amount,
            // not the total.
            packCount = remainderPack == 0 ? packCount : packCount + 1;
            quantity = packCount * pack;

            // 包装加完后再检查一次
            limitCheck = checkLimit(piece * pieceNum + quantity, good);
            if (limitCheck != null) return limitCheck;

            int offset = 0;
            int code = 0;
            // A loose part at or above threshold percent becomes one more case with code 5. For
            // example, pieceNum 100, pack 10, input 73: loose 80, 8000 >= 7000, result 100; input
            // 45 gives 50 with code 0.
            if (quantity * 100 >= pieceNum * threshold) {
                offset = 1;
                packCount = 0;
                code = 5;
            }

            quantity = (piece + offset) * pieceNum + packCount * pack;

            // 再次防止因箱数增加导致超限
            limitCheck = checkLimit(quantity, good);
            if (limitCheck != null) return limitCheck;

            return new QuantityResult(quantity, code);

        } else {
            // 向下进位逻辑
            quantity = piece * pieceNum + packCount * pack;

            // Going down floors to whole packs and raises anything below getEffectiveMin to that
            // minimum with code 4.
            if (quantity < getEffectiveMin(good)) {
                return new QuantityResult(getEffectiveMin(good), 4);
            }

            if (quantity < getEffectiveMin(good)) {
                return new QuantityResult(getEffectiveMin(good), 4);
            }

            quantity = packCount * pack;

            // A loose part that the next increase would round to a case is cut to floorToPackage,
            // e.g. pieceNum 100, pack 10, input 79: loose 70 reaches the threshold, so the result
            // is 60.
            if (quantity * 100 >= pieceNum * threshold) {
                quantity = piece * pieceNum + floorToPackage(good) / pack * pack;
            } else {
                quantity = piece * pieceNum + packCount * pack;
            }

            if (quantity < getEffectiveMin(good)) {
                return new QuantityResult(getEffectiveMin(good), 4);
            }

            return new QuantityResult(quantity, 0);
        }
    }

    /**
     * 按“中包装”计算（包装 = 1）
     */
    public static QuantityResult calcByMiddle(IGood good, int quantity, int direction) {
        int middleNum = good.getMiddleNum();
        int pieceNum = good.getPieceNum();

        int piece = quantity / pieceNum;
        int remainder = quantity % pieceNum;
        int middle = remainder / middleNum;
        int remainderMiddle = remainder % middleNum;

        // Any whole case or whole middle pack goes to calcByPiece; past here quantity is below one
        // middle pack.
        if (middle != 0 || piece != 0) {
            return calcByPiece(good, quantity, direction, good.getMiddleNum());
        }

        if (direction > 0) {
            // 加法：按中包装整倍
            if (remainderMiddle * 10 >= middleNum * 6) {
                middle = 1;
                remainderMiddle = 0;
            }

            quantity = piece * pieceNum + middle * middleNum + remainderMiddle;

            // 防超限
            QuantityResult limitCheck = checkLimit(quantity, good);
            if (limitCheck != null) return limitCheck;

            return new QuantityResult(quantity, 0);
        } else {
            // 减法：阈值判断
            int threshold = middleNum * 6;
            // Caps the amount below 60 percent of a middle pack. middleNum 10 gives 60, so 7
            // becomes 6 and then 5; middleNum 7 gives 42, so 6 becomes 4. Combined with getStep,
            // decreasing from 10 lands on 5.
            if (remainderMiddle * 10 >= threshold) {
                remainderMiddle = threshold / 10;
                if (remainderMiddle * 10 >= threshold) {
                    remainderMiddle--;
                }
            }

            quantity = remainderMiddle;

            if (quantity < getEffectiveMin(good)) {
                return new QuantityResult(getEffectiveMin(good), 4);
            }

            return new QuantityResult(quantity, 0);
        }
    }

    /**
     * 根据商品类型（件、中包、包装）分发计算方式
     */
    public static QuantityResult calcQuantity(IGood good, int quantity, int direction) {
        // Any minNum other than 0 or 1 is used as the pack size.
        if (good.getMinNum() == 0) {
            // 按包装和件进位
            return calcByPiece(good, quantity, direction, good.getMiddleNum());
        } else if (good.getMinNum() == 1) {
            // 中包装模式
            return calcByMiddle(good, quantity, direction);
        } else {
            // 固定包装模式
            return calcByPiece(good, quantity, direction, good.getMinNum());
        }
    }

    /**
     * The no-argument constructor, used by checkLimit, starts value and code at 0.
     */
    public static class QuantityResult {
        public int value = 0;
        /**
         * 0 正常
         * 1 最大购买数量
         * 2 高于最大购买数量
         * 3 不为中包装整数倍（放弃）
         * 4 购买量不得低于最低购买量
         * 5 提示：您所选择的数量已接近件装量，为避免拆零引起运输破损，系统自动调整为整件
         */
        public int code = 0;

        public QuantityResult(int value, int code) {
            this.value = value;
            this.code = code;
        }

        public QuantityResult() {
        }
    }
}
