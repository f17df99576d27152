/*
 * Serializable holder for an amount, a total and a list of repayment periods.
 */
package credit;

import java.io.Serializable;
import java.util.List;

// 账期额度：可用额度、总额度与还款计划
public class CreditInfo implements Serializable {
    public double amount;
    public double total;
    public List<RepaymentItem> periods;
}
