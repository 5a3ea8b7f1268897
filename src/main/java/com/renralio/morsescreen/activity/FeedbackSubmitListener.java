/*
 * Submits the feedback form on click. It checks connectivity first, then requires non-empty
 * content, then posts content and contact together with the common statistics parameters through
 * the HttpClient taken from the module registry. Each failed check shows a short toast and returns
 * without sending anything.
 */
package com.renralio.morsescreen.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.belrovio.core.ModuleRegistry;
import com.belrovio.callback.HttpClient;
import com.renralio.morsescreen.statistics.StatisticsHelper;
import com.renralio.morsescreeno.R;

import java.util.HashMap;
import java.util.Map;

final class FeedbackSubmitListener implements View.OnClickListener
{
	final FeedbackActivity feedbackActivity;
	
	FeedbackSubmitListener(FeedbackActivity activity)
	{
		feedbackActivity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		if(!StatisticsHelper.isNetworkAvailable())
		{
			Toast.makeText(feedbackActivity, feedbackActivity.getResources().
				getString(R.string.network_not_connect_title), Toast.LENGTH_SHORT).show();
			return;
		}
		
		String content = feedbackActivity.contentEdit.getText().toString();
		String contact = feedbackActivity.contactEdit.getText().toString();
		
		// Only the content is required. An empty contact field is still sent, as an empty string.
		if(TextUtils.isEmpty(content))
		{
			Toast.makeText(feedbackActivity, feedbackActivity.getResources().
				getString(R.string.feedback_toast_no_content_title), Toast.LENGTH_SHORT).show();
			return;
		}
		
		// 提交到服务器
		{
			// Every click that passes both checks adds a new FeedbackSendListener to the shared
			// client before the request goes out.
			HttpClient httpClient = (HttpClient)ModuleRegistry.getInstance().get(HttpClient.class);
			// The send listener is set on the shared HttpClient before report is called.
			httpClient.addListener(new FeedbackSendListener(this));
			
			// 参数
			String url = "http://www.app-stats.example/statistics/feedback";
			Map<String, String> params = new HashMap<String, String>();
			params.put("content", content);
			params.put("contact", contact);
			// The common parameters are added to the same map after content and contact have been
			// put.
			StatisticsHelper.addCommonParams(params);
			httpClient.report(url, params, null);
		}
	}
}
