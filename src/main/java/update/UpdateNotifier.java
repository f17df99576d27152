package update;

import com.xuexiang.xupdate.entity.UpdateEntity;

import com.xuexiang.xupdate.proxy.IUpdateProxy;

public interface UpdateNotifier {
    /**
     * 显示更新提示
     *
     * @param updateEntity    更新数据
     * @param updateProcessing 更新代理
     */
    public void showUpdate(UpdateEntity updateEntity, IUpdateProxy updateProcessing);

}
