/*
 * Serializable record of one repayment period: its label and the amount due.
 */
package credit;

import java.io.Serializable;

// 账期还款计划的一期：期次与应还金额
public class RepaymentItem implements Serializable {
    public String period;
    public double amount;
}
