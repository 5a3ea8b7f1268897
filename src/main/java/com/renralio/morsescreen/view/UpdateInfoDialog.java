package com.renralio.morsescreen.view;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.belrovio.xui.ctrl.ActionDialog;
import com.renralio.morsescreen.ServiceLocator;
import com.renralio.morsescreen.logic.contract.VersionInfo;
import com.renralio.morsescreen.logic.contract.UpdateChecker;
import com.renralio.morsescreeno.R;

import java.util.Iterator;

/**
 * Shows the update info: its version code, its date, then each info line on its own line.
 */
public final class UpdateInfoDialog extends ActionDialog {

	private Context context = null;

	private TextView descriptionView = null;

	public UpdateInfoDialog(Context paramContext) {
		super(paramContext);
		this.context = paramContext;
	}

	@Override
	protected final void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);

		// 描述文本
		descriptionView = (TextView) findViewById(R.id.tv_description);
		// 查询更新信息
		VersionInfo updateInfo = ((UpdateChecker) ServiceLocator.getInstance()
				.get(UpdateChecker.class)).getUpdateInfo();
		// With no update info, the text view keeps whatever the layout gave it.
		if (updateInfo != null) {
			// 拼装描述信息
			StringBuffer descriptionBuffer = new StringBuffer();
			descriptionBuffer
					.append(String.format(context.getResources().getString(R.string.update_dialog_version_title), Integer.valueOf(updateInfo.getVersionCode())));
			descriptionBuffer
					.append(String.format(context.getResources().getString(R.string.update_dialog_date_title), updateInfo.getDate()));
			descriptionBuffer.append(context.getResources().getString(R.string.update_dialog_info_title));
			for (Iterator iter = updateInfo.getInfo().iterator(); iter
					.hasNext();) {
				// Every info line must be a String, or the cast throws.
				descriptionBuffer.append((String) iter.next()).append("\n");
			}
			descriptionView.setText(descriptionBuffer.toString());
			return;
		}
	}

}
