/*
 * Holds an account's funds: balance, credit line and credit amount, points and coin counts, a
 * record total, usage logs and a credit repayment plan. Two nested types carry the list rows.
 * RepaymentItem is static and stands alone, while LogItem is an inner class tied to a Means
 * instance. Every member is a plain field with accessors and no derived values.
 */
package com.jalvera.eyg.bean.common;

import java.util.List;

public class Means {
    /**
     * Money values are doubles, so sums can carry binary rounding error; for example, 0.1 + 0.2
     * gives 0.30000000000000004.
     */
    private double amount;
    private double creditLine;
    private double creditAmount;
    private int points;    //益点
    private int inVogueCoin;    //益币
    /**
     * Stored apart from useLogs, and nothing here keeps it equal to the list size.
     */
    private int total;    //总记录
    /**
     * Both lists start null and stay null until set, so callers must null-check what the getters
     * return.
     */
    private List<LogItem> useLogs;
    private List<RepaymentItem> creditRepaymentList;

    /**
     * Because it is static, it can be created without a Means instance.
     */
    public static class RepaymentItem{//还款计划
        /**
         * The date is kept as a string with no parsing.
         */
        private String repaymentDate;
        private double repaymentAmount;

        public String getRepaymentDate() {
            return repaymentDate;
        }

        public double getRepaymentAmount() {
            return repaymentAmount;
        }

        public void setRepaymentAmount(double repaymentAmount) {
            this.repaymentAmount = repaymentAmount;
        }

        public void setRepaymentDate(String repaymentDate) {
            this.repaymentDate = repaymentDate;
        }
    }


    public double getAmount() {
        return amount;
    }
    public double getCreditAmount() {
        return creditAmount;
    }
    public double getCreditLine() {
        return creditLine;
    }
    public int getPoints() {
        return points;
    }

    public int getTotal() {
        return total;
    }
    public List<LogItem> getUseLogs() {
        return useLogs;
    }
    public List<RepaymentItem> getCreditRepaymentList() {
        return creditRepaymentList;
    }
    public int getInVogueCoin() {
        return inVogueCoin;
    }

    /**
     * A non-static inner class, so creating one needs an enclosing Means instance, as in means.new
     * LogItem().
     */
    public class LogItem {
        private String createTime;
        private String orderId;
        private String remark;
        private int type;//类型 1充值，2消费，3退款
        private double amount;
        /**
         * numericalValue and point sit beside amount, and this class sets up no link among the
         * three.
         */
        private double numericalValue;
        private int point;
        /**
         * Public, and also reachable through getOrderNumber and setOrderNumber, which read and
         * write the same field.
         */
        public String orderNumber;

        public double getAmount() {
            return amount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public double getNumericalValue() {
            return numericalValue;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public int getPoint() {
            return point;
        }

        public String getRemark() {
            return remark;
        }

        public int getType() {
            return type;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setNumericalValue(double numericalValue) {
            this.numericalValue = numericalValue;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCreditAmount(double creditAmount) {
        this.creditAmount = creditAmount;
    }

    public void setCreditLine(double creditLine) {
        this.creditLine = creditLine;
    }

    public void setCreditRepaymentList(List<RepaymentItem> creditRepaymentList) {
        this.creditRepaymentList = creditRepaymentList;
    }

    public void setInVogueCoin(int inVogueCoin) {
        this.inVogueCoin = inVogueCoin;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUseLogs(List<LogItem> useLogs) {
        this.useLogs = useLogs;
    }
}
