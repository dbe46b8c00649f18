package renvinex.com.komfoventcloud;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.FaqAdapter;

/**
 * Questions and answers about the app, opened from the connection list.
 */
public class FAQActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faq_layout);
        ListView list = findViewById(R.id.lv_faq);
        list.setAdapter(new FaqAdapter(this, R.layout.faq_list_item,
                getResources().getStringArray(R.array.faq_answers), getResources().getStringArray(R.array.faq_questions)));
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
