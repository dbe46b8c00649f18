/*
 * Adapts two parallel string arrays into FAQ list rows, with one question and its HTML-rendered
 * answer per row.
 */
package app.ui;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import renvinex.com.komfoventcloud.R;

public class FaqAdapter extends ArrayAdapter
{
	public final Context context;
	public final String[] answers;
	public final String[] questions;

	public FaqAdapter(Context context, int textViewResourceId, String[] answers, String[] questions)
	{
		// No items are passed to ArrayAdapter, so getCount and getItem read the arrays directly
		// instead.
		super(context, textViewResourceId);

		this.context = context;
		this.answers = answers;
		this.questions = questions;
	}

	@Override
	public int getCount()
	{
		// The row count follows answers, so questions must be at least as long.
		return answers.length;
	}

	@Override
	public Object getItem(int index)
	{
		return answers[index];
	}

	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		// A recycled row is reused; only a null view inflates a new layout.
		if (view == null)
			view = LayoutInflater.from(context).inflate(R.layout.faq_list_item, parent, false);

		TextView questionView = view.findViewById(R.id.txt_q_text);
		TextView answerView = view.findViewById(R.id.txt_answer);

		questionView.setText(questions[position]);
		answerView.setText(Html.fromHtml(answers[position]));

		return view;
	}
}
