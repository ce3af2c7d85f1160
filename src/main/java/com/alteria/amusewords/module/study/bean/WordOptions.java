/*
 * Collects the answer options for a choice question in a lazily created list, with each option
 * inserted at a random position. The iterator walks the outer list by index through getOption, so
 * it also sees options added during iteration. An empty holder reports size 0 and yields nothing.
 */
package com.alteria.amusewords.module.study.bean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class WordOptions implements Iterable<WordOption> {
	
	private List<WordOption> options;
	
	private Random random = new Random();
	
	public void addOption(WordOption wordOption) {
		if (options == null) {
			options = new ArrayList<WordOption>();
		}
		// 插入到随机位置，打乱选项顺序
		options.add(random.nextInt(size() + 1), wordOption);
	}
	
	public WordOption getOption(int index) {
		if (options != null) {
			return options.get(index);
		}
		return null;
	}
	
	public int size() {
		return options == null ? 0 : options.size();
	}
	
	@Override
	public Iterator<WordOption> iterator() {
		return new OptionIterator();
	}
	
	public class OptionIterator implements Iterator {
		private int index = 0;
		
		@Override
		public boolean hasNext() {
			return index < size();
		}
		
		@Override
		public Object next() {
			return getOption(index++);
		}
	}
	
}
