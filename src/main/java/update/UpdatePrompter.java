package update;

import com.xuexiang.xupdate.entity.UpdateEntity;

import com.xuexiang.xupdate.proxy.IUpdateProxy;

public interface UpdatePrompter {
    /**
     * 显示更新提示
     *
     * @param updateEntity    更新数据
     * @param updateProcessing 更新代理
     */
    public void prompt(UpdateEntity updateEntity, IUpdateProxy updateProcessing);

}
