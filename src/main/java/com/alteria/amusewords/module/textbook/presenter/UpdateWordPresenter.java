/*
 * Lets a user look up a word in the dictionary and then save it, with its meanings, into one book
 * unit. The constructor fixes the book and unit on a pending word. start() builds the three models
 * from the view's context and must run before searchDict or saveWord. searchDict keeps the
 * dictionary entry it found, and saveWord later attaches that entry to the word by id. Results and
 * errors reach the view through asynchronous response listeners.
 */
package com.alteria.amusewords.module.textbook.presenter;

import android.text.TextUtils;

import com.alteria.amusewords.module.dict.bean.Dict;
import com.alteria.amusewords.module.dict.bean.DictAnswer;
import com.alteria.amusewords.module.dict.bean.DictWrapper;
import com.alteria.amusewords.module.dict.model.DictModel;
import com.alteria.amusewords.module.textbook.contract.UpdateWordContract;
import com.alteria.amusewords.module.textbook.model.WordModel;
import com.alteria.amusewords.module.textbook.po.BookWordAnswerPO;
import com.alteria.amusewords.module.textbook.po.BookWordPO;
import com.alteria.amusewords.module.textbook.po.BookWordWrapper;
import com.alteria.amusewords.module.textbook.to.AddWordParam;
import com.alteria.amusewords.module.user.model.UserModel;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.alteria.amusewords.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

public class UpdateWordPresenter implements UpdateWordContract.Presenter{
    private UpdateWordContract.View mView;
    private DictModel mDictModel;
    private WordModel mWordModel;
    private UserModel mUserModel;
    /**
     * Set by a successful searchDict; saveWord refuses to run while it is still null.
     */
    private Dict mCurrentDict;
    private List<DictAnswer> mCurrentDictAnswers;
    /**
     * Pending word carrying the book and unit ids from the constructor; each save sets its
     * dictionary id and sends this same object again.
     */
    private BookWordPO mCurrentWord;

    public UpdateWordPresenter(UpdateWordContract.View view, int bookId, int unitId){
        mView = view;

        mCurrentWord = new BookWordPO();
        mCurrentWord.setBookId(bookId);
        mCurrentWord.setBookUnitId(unitId);
    }

    @Override
    public void start() {
        // Models are built here rather than in the constructor, so searchDict or saveWord called
        // before start() would hit null models.
        mDictModel = new DictModel(mView.getContextFromView());
        mWordModel = new WordModel(mView.getContextFromView());
        mUserModel = new UserModel(mView.getContextFromView());
    }

    @Override
    public void searchDict() {
        String question = mView.getWordQuestion();
        if (TextUtils.isEmpty(question)){
            mView.showMessage("请输入单词");
            return;
        }

        mDictModel.getDictWordByQuestion(question, new OnResponseListener<DictWrapper>() {
            @Override
            public void onResponse(DictWrapper data) {
                // A null reply means no dictionary entry; the previously stored mCurrentDict is
                // left as it was in that case.
                if (data != null){
                    mCurrentDict = data.getDict();
                    // Each non-null dictionary answer becomes a BookWordAnswerPO with its word
                    // class and meanings; null entries are skipped, so the list is empty when the
                    // entry has no answers.
                    List<BookWordAnswerPO> answers = new ArrayList<>();
                    mCurrentDictAnswers = data.getAnswer();
                    if (mCurrentDictAnswers != null){
                        DictAnswer answer;
                        for (int i = 0; i < mCurrentDictAnswers.size(); i++){
                            answer = mCurrentDictAnswers.get(i);
                            if (answer != null){
                                answers.add(new BookWordAnswerPO(answer.getWordClass(), answer.getMeans()));
                            }
                        }
                    }

                    mView.showSearchDictResult(answers);
                }else{
                    mView.showNotData();
                }
            }

            @Override
            public void onError(ResponseError error) {
                mView.showMessage(error.getMessage());
            }
        });
    }

    @Override
    public void saveWord() {
        if (mCurrentDict == null){
            mView.showMessage("没有设置单词，无法保存单词");
            return;
        }

        // The meanings saved come from the view, which may have been edited since the search, not
        // from the stored dictionary answers.
        List<BookWordAnswerPO> answers = mView.getWordAnswers();
        if (ArrayUtils.isEmpty(answers)){
            mView.showMessage("没有添加释义，无法保存单词");
            return;
        }

        mCurrentWord.setDictId(mCurrentDict.getId());
        final BookWordWrapper word = new BookWordWrapper();
        word.setWord(mCurrentWord);
        word.setAnswers(answers);
        AddWordParam param = new AddWordParam();
        // Id and password of the locally stored user go with the request.
        param.userId = mUserModel.getUserFromLocal().getId();
        param.userPassword = mUserModel.getUserFromLocal().getPassword();
        param.word = word;
        mWordModel.addWord(param, new OnResponseListener<BookWordWrapper>() {
            @Override
            public void onResponse(BookWordWrapper data) {
                // The save counts as successful only when the reply holds a word with a positive
                // id; any other reply reports failure.
                if (data != null && data.getWord() != null && data.getWord().getId() > 0){
                    mView.showSaveResult(true);
                }else{
                    mView.showSaveResult(false);
                }
            }

            @Override
            public void onError(ResponseError error) {
                mView.showMessage(error.getMessage());
            }
        });
    }
}
