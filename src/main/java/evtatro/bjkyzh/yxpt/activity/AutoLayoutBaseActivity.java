/*
 * Base activity for AutoLayout screens; onCreate only forwards to the parent, so subclasses get
 * AutoLayoutActivity's behavior unchanged.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zhy.autolayout.AutoLayoutActivity;

public class AutoLayoutBaseActivity extends AutoLayoutActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
