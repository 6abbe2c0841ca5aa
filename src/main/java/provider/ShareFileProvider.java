package provider;

import androidx.core.content.FileProvider;

/**
 * Grants WeChat read access to the images cached under imgShare/ (authority
 * "com.jalroto.jalroto.wechatShare", paths in res/xml/share_file_paths.xml).
 */
public class ShareFileProvider extends FileProvider {
}
