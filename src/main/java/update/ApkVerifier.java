package update;

import java.io.File;

public interface ApkVerifier {
    /**
     * 文件校验
     *
     * @param checkMd5       预校验的MD5值
     * @param uriFromFileMd5 安装包文件
     * @return true：校验通过；false：校验不通过。
     */
    boolean verify(String checkMd5, File uriFromFileMd5);
}
