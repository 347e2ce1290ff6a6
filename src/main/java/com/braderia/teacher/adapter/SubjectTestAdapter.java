/*
 * Shows one multiple-choice question per row, with four options A to D that can each be answered
 * once. A tap records in SubjectDataManager whether the choice was right, stores the letter on the
 * model and redraws the list. A model with a userAnswer shows the answer panel, marks the user's
 * option and the correct one, and disables further taps. Answers are matched by their last letter.
 */
package com.braderia.teacher.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.braderia.teacher.R;
import com.braderia.teacher.entity.SubjectDataManager;
import com.braderia.teacher.entity.SubjectModel;

import java.util.List;

public class SubjectTestAdapter extends BaseQuickAdapter<SubjectModel, BaseViewHolder> {
    /**
     * optionId and optionBg are parallel arrays where index 0 to 3 stands for A to D. The marking
     * loop uses both.
     */
    private int[] optionId = new int[]{R.id.optionAKey, R.id.optionBKey, R.id.optionCKey, R.id.optionDKey};
    private int[] optionBg = new int[]{R.id.a, R.id.b, R.id.c, R.id.d};

    public SubjectTestAdapter(@Nullable List<SubjectModel> data) {
        super(R.layout.subject_test_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectModel subjectModel) {
        helper.setText(R.id.title, Html.fromHtml(subjectModel.getTopic_name()));
        // Shows the 1-based position over the total, e.g. position 2 of 10 gives "3/10".
        helper.setText(R.id.index, helper.getAdapterPosition() + 1 + "/" + getData().size());
        // Adding "" turns a null answer into the text "null" rather than throwing.
        helper.setText(R.id.answer, subjectModel.getAnswer() + "");
        helper.setText(R.id.userAnswer, subjectModel.getUserAnswer() + "");

        // Letters and backgrounds are reset on every bind because rows are recycled. Marks from an
        // earlier question would otherwise remain.
        helper.setText(R.id.optionAKey, "A");
        helper.setText(R.id.optionBKey, "B");
        helper.setText(R.id.optionCKey, "C");
        helper.setText(R.id.optionDKey, "D");
        helper.setBackgroundColor(R.id.optionAKey, Color.WHITE);
        helper.setBackgroundColor(R.id.optionBKey, Color.WHITE);
        helper.setBackgroundColor(R.id.optionCKey, Color.WHITE);
        helper.setBackgroundColor(R.id.optionDKey, Color.WHITE);

        helper.setBackgroundResource(R.id.a, R.mipmap.option_nor);
        helper.setBackgroundResource(R.id.b, R.mipmap.option_nor);
        helper.setBackgroundResource(R.id.c, R.mipmap.option_nor);
        helper.setBackgroundResource(R.id.d, R.mipmap.option_nor);
        helper.setText(R.id.explain, subjectModel.getAnalyse_word());

        // Option texts are set only when there are exactly four options. Otherwise the views keep
        // whatever text they already had.
        if (subjectModel.getOptions() != null && subjectModel.getOptions().size() == 4) {
            helper.setText(R.id.optionAValue, subjectModel.getOptions().get(0));
            helper.setText(R.id.optionBValue, subjectModel.getOptions().get(1));
            helper.setText(R.id.optionCValue, subjectModel.getOptions().get(2));
            helper.setText(R.id.optionDValue, subjectModel.getOptions().get(3));
        }

        if (TextUtils.isEmpty(subjectModel.getUserAnswer())) {
            helper.setGone(R.id.answerLayout, true);
        } else {
            helper.setGone(R.id.answerLayout, false);
            // Example: user answer "B" and correct answer "D" give 1 and 3. The loop marks B as an
            // error and D as right and clears both letters, while A and C keep the reset look.
            int userAnswer = getIndexByAnswer(subjectModel.getUserAnswer());
            int rightAnswer = getIndexByAnswer(subjectModel.getAnswer());
            for (int i = 0; i < 4; i++) {
                if (i == userAnswer) {
                    if (userAnswer == rightAnswer) {
                        helper.setBackgroundResource(optionId[i], R.mipmap.option_right);
                        helper.setBackgroundResource(optionBg[i], R.mipmap.answer_true);
                    } else {
                        helper.setBackgroundResource(optionId[i], R.mipmap.option_error);
                        helper.setBackgroundResource(optionBg[i], R.mipmap.answer_false);
                    }
                    helper.setText(optionId[i], "");
                } else if (i == rightAnswer) {
                    helper.setBackgroundResource(optionId[i], R.mipmap.option_right);
                    helper.setBackgroundResource(optionBg[i], R.mipmap.answer_true);
                    helper.setText(optionId[i], "");
                }
            }
        }

        // Listeners are attached again on each bind so that they capture this row's current model.
        helper.findView(R.id.a).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // updateDb compares the tapped letter with the correct answer before the choice is
                // stored on the model.
                updateDb(subjectModel, "A");
                subjectModel.setUserAnswer("A");
                notifyDataSetChanged();
            }
        });
        helper.findView(R.id.b).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDb(subjectModel, "B");
                subjectModel.setUserAnswer("B");
                notifyDataSetChanged();
            }
        });
        helper.findView(R.id.c).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDb(subjectModel, "C");
                subjectModel.setUserAnswer("C");
                notifyDataSetChanged();
            }
        });
        helper.findView(R.id.d).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDb(subjectModel, "D");
                subjectModel.setUserAnswer("D");
                notifyDataSetChanged();
            }
        });

        // This must come after the listeners are set, because setOnClickListener makes a view
        // clickable again. For the same reason, a recycled unanswered row becomes tappable again.
        if (!TextUtils.isEmpty(subjectModel.getUserAnswer())) {
            helper.getView(R.id.a).setClickable(false);
            helper.getView(R.id.b).setClickable(false);
            helper.getView(R.id.c).setClickable(false);
            helper.getView(R.id.d).setClickable(false);
        }
    }

    private void updateDb(SubjectModel model, String option) {
        // Stores 0 when the correct answer ends with the tapped letter and 1 otherwise, keyed by
        // remote_id.
        if (model.getAnswer().endsWith(option)) {
            SubjectDataManager.getInstance().updateErrorState(model.getRemote_id(), 0);
        } else {
            SubjectDataManager.getInstance().updateErrorState(model.getRemote_id(), 1);
        }
    }

    /**
     * Any answer not ending in A, B or C maps to 3 (D), an empty string included.
     */
    private int getIndexByAnswer(String answer) {
        if (answer.endsWith("A")) {
            return 0;
        }
        if (answer.endsWith("B")) {
            return 1;
        }
        if (answer.endsWith("C")) {
            return 2;
        }
        return 3;
    }

    /**
     * The reverse of getIndexByAnswer: 0 to 2 give A to C, and every other value gives "D".
     */
    private String getAnswerByIndex(int index) {
        if (index == 0) {
            return "A";
        }
        if (index == 1) {
            return "B";
        }
        if (index == 2) {
            return "C";
        }
        return "D";
    }
}
