/*
 * Checks ExcelHelper round trips with Apache POI workbooks built in memory. Templates have ${name}
 * variables replaced from a map or from a bean's properties, an export with no template writes a
 * header row and then the data, and reading a sheet fills model objects column by column. The
 * bytes and read helpers write a workbook out and open it again, so the assertions see what a
 * saved file would hold.
 */
package com.ecom.extra.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;

import com.ecom.eport.model.ExcelModel;

public class ExcelHelperTest {

	/**
	 * A two-column model; getExcelFieldList gives the property for each column in order, code for
	 * column 0 and name for column 1.
	 */
	public static class Item implements ExcelModel {
		private String code;
		private String name;

		public String[] getExcelFieldList() {
			return new String[] { "code", "name" };
		}

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

	/** A sheet with rows 0 and 2: text in row 0, a number and text in row 2, row 1 left empty. */
	private static XSSFWorkbook sheet(String first, String last) {
		// A new XSSF workbook with one sheet; the gap at row 1 tests that filling goes past an
		// empty row.
		XSSFWorkbook wb = new XSSFWorkbook();
		Sheet s = wb.createSheet();
		s.createRow(0).createCell(0).setCellValue(first);
		s.createRow(2).createCell(0).setCellValue(5);
		s.getRow(2).createCell(1).setCellValue(last);
		return wb;
	}

	private static byte[] bytes(Workbook wb) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		wb.write(out);
		return out.toByteArray();
	}

	private static Sheet read(byte[] b) throws Exception {
		return WorkbookFactory.create(new ByteArrayInputStream(b)).getSheetAt(0);
	}

	@Test
	void templateVariablesAreFilledOnEveryRow() throws Exception {
		// Only date is given a value: ${date} sits in row 2 after the empty row 1, and it must
		// still be replaced.
		Sheet s = read(ExcelHelper.buildExcel2Bytes(new ByteArrayInputStream(bytes(sheet("${title}", "${date}"))),
				Collections.<List<String>>emptyList(), Collections.singletonMap("date", "2026-12-17")));
		assertEquals("2026-12-17", s.getRow(2).getCell(1).getStringCellValue());

		// A one-row template with a title value filled in, so ${title} in row 0 is replaced from
		// the map.
		XSSFWorkbook one = new XSSFWorkbook();
		one.createSheet().createRow(0).createCell(0).setCellValue("${title}");
		s = read(ExcelHelper.buildExcel2Bytes(new ByteArrayInputStream(bytes(one)), Collections.<List<String>>emptyList(),
				Collections.singletonMap("title", "报表")));
		assertEquals("报表", s.getRow(0).getCell(0).getStringCellValue());

		// Both cells hold ${name}; fillSheetByVar takes the value from the bean's name property
		// and fills every place the variable appears.
		XSSFWorkbook wb = sheet("${name}", "${name}");
		Item bean = new Item();
		bean.setName("货物");
		ExcelHelper.fillSheetByVar(wb.getSheetAt(0), bean);
		assertEquals("货物", wb.getSheetAt(0).getRow(0).getCell(0).getStringCellValue());
		assertEquals("货物", wb.getSheetAt(0).getRow(2).getCell(1).getStringCellValue());
	}

	@Test
	void exportWithoutTemplateWritesHeaderAndRows() throws Exception {
		// With a null template, the header list becomes row 0 and each data row follows from row
		// 1.
		Sheet s = read(ExcelHelper.buildExcel2Bytes(null, Collections.singletonList(Arrays.asList("C1", "茶叶")),
				Arrays.asList("编码", "名称"), null));
		assertEquals("名称", s.getRow(0).getCell(1).getStringCellValue());
		assertEquals("茶叶", s.getRow(1).getCell(1).getStringCellValue());
	}

	@Test
	void readingWithAModelFillsItFromTheRow() throws Exception {
		XSSFWorkbook wb = new XSSFWorkbook();
		Sheet s = wb.createSheet();
		s.createRow(0).createCell(0).setCellValue("C1");
		s.getRow(0).createCell(1).setCellValue("茶叶");
		// There is no header row here: row 0 is read as data, with its cells set into code and
		// name in field-list order.
		List items = ExcelHelper.readExcel2ListModel(new ByteArrayInputStream(bytes(wb)), Item.class);
		assertEquals("茶叶", ((Item) items.get(0)).getName());
		assertEquals("C1", ((Item) items.get(0)).getCode());
	}
}
