/*
 * A permission prompt page that lists, for each requested permission, a usage line and a request
 * button, and keeps the buttons in step with grant results. onCreateView inflates the layout,
 * wires cancel to a back press and fills desc_layout and actions from the same usage list in the
 * same order. onPermissionsChanged later updates the buttons by position. onDestroyView unbinds
 * and drops the root view, after which getContentView returns null.
 */
package permission;

import app.core.ViewUtils;
import app.core.ResourceUtils;
import app.page.PermissionPage;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dream.architecture.permission.PermissionUsage;
import com.jalroto.jalroto.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PermissionDialogPage extends PermissionPage {
  public final Activity activity;
  public View view;
  public LinearLayout actions;

  public PermissionDialogPage(FragmentActivity activity) {
    this.activity = activity;
  }

  @Override
  public final View getContentView() {
    return view;
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, ArrayList permissions, String message){
    // Both loops below iterate this list, so the i-th usage row and the i-th button describe the
    // same permission.
    List<PermissionUsage> usages = PermissionUsage.of(permissions);
    View root = inflater.inflate(R.layout.permission_layout, container, false);
    view = root;
    // Cancel uses ClickHandler kind 0, which sends a back press to the activity.
    ViewUtils.bindClick(view.findViewById(R.id.cancel), new ClickHandler(0, this), true);
    ((TextView) view.findViewById(com.jalroto.jalroto.R.id.title)).setText(message);
    LinearLayout descLayout = (LinearLayout) this.view.findViewById(R.id.desc_layout);
    Iterator<PermissionUsage> iterator = usages.iterator();
    while (iterator.hasNext()) {
        PermissionUsage permissionUsage = iterator.next();
        View itemView = inflater.inflate(R.layout.permission_alert_item, descLayout, false);
        TextView usage = (TextView) itemView.findViewById(com.jalroto.jalroto.R.id.title);
        TextView desc = (TextView) itemView.findViewById(R.id.desc);
        usage.setText(ResourceUtils.getFormattedString(R.string.permission_usage_scene, permissionUsage.name));
        desc.setText(permissionUsage.desc);
        descLayout.addView(itemView);
    }
    actions = (LinearLayout) this.view.findViewById(R.id.actions);
    Iterator<PermissionUsage> permissionIterator = usages.iterator();
    while (permissionIterator.hasNext()) {
        PermissionUsage permission = permissionIterator.next();
        TextView textView = (TextView) inflater.inflate(R.layout.permission_item, this.actions, false);
        textView.setText(ResourceUtils.getFormattedString(R.string.request_permission_0, permission.name));
        // Each button carries its own usage in a kind-0 PairClickListener, which requests just
        // that permission.
        ViewUtils.bindClick(textView, new PairClickListener(0, this, permission), false);
        this.actions.addView(textView);
    }
    return view;
  }

  @Override
  public final void onDestroyView() {
    ViewUtils.unbind(this.view);
    this.view = null;
  }

  // A request button stays enabled only while its permission is still pending.
  @Override
  public final void onPermissionsChanged(ArrayList permissions, ArrayList pendingPermissions) {
    // Button i is matched to permissions.get(i), so permissions must come in the order used to
    // build actions and hold no more entries than it has children; once granted, a button switches
    // to the granted text.
    for (int index = 0; index < permissions.size(); index = ++index) {
      TextView actionTextView = (TextView) actions.getChildAt(index);
      String permission = (String) permissions.get(index);
      boolean isPending = pendingPermissions.contains(permission);
      actionTextView.setEnabled(isPending);
      int permissionResId = isPending ? R.string.request_permission_0 : R.string.permission_granted;
      actionTextView.setText(ResourceUtils.getFormattedString(permissionResId, PermissionUsage.of(permission).name));
    }
  }
}
