/*
 * Holds one frequently asked question with its answer text, both starting empty, plus an expand
 * flag that starts false and changes only through setExpand.
 */
package com.welvenix.modernblindbox.mvp.model;

//常见问题
public class CommonProblemModel extends BaseModel {

    private String problem = "";
    private String answer = "";
    private boolean expand = false;

    public String getProblem() {
        return problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
