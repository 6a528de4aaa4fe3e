package com.norvidor.rmt.net.data;

import java.io.Serializable;
import java.util.ArrayList;

public class QuestionnaireAnswers implements Serializable {

	private String username;
	private String answer1;
	private ArrayList<String> answer2 = new ArrayList<String>();
	private ArrayList<String> answer3 = new ArrayList<String>();
	private String answer4;
	private ArrayList<String> answer5 = new ArrayList<String>();
	private String answer5Other;
	private ArrayList<String> answer6 = new ArrayList<String>();
	private String answer6Other;

	private static final long serialVersionUID = 1L;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getAnswer1() {
		return answer1;
	}

	public void setAnswer1(String answer1) {
		this.answer1 = answer1;
	}

	public ArrayList<String> getAnswer2() {
		return answer2;
	}

	public void setAnswer2(ArrayList<String> answer2) {
		this.answer2 = answer2;
	}

	public ArrayList<String> getAnswer3() {
		return answer3;
	}

	public void setAnswer3(ArrayList<String> answer3) {
		this.answer3 = answer3;
	}

	public String getAnswer4() {
		return answer4;
	}

	public void setAnswer4(String answer4) {
		this.answer4 = answer4;
	}

	public ArrayList<String> getAnswer5() {
		return answer5;
	}

	public void setAnswer5(ArrayList<String> answer5) {
		this.answer5 = answer5;
	}

	public String getAnswer5Other() {
		return answer5Other;
	}

	public void setAnswer5Other(String answer5Other) {
		this.answer5Other = answer5Other;
	}

	public ArrayList<String> getAnswer6() {
		return answer6;
	}

	public void setAnswer6(ArrayList<String> answer6) {
		this.answer6 = answer6;
	}

	public String getAnswer6Other() {
		return answer6Other;
	}

	public void setAnswer6Other(String answer6Other) {
		this.answer6Other = answer6Other;
	}
}
